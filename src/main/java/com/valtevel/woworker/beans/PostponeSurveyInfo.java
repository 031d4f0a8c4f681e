/*
 * Records how far a survey has been postponed: its id, a time value and how many postponements
 * were made, with Gson names for reading or writing it as JSON. Time and count can be updated,
 * while the id is fixed at construction. timePostponeFinish checks whether a given time is later
 * than the stored one.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

public class PostponeSurveyInfo
{
	/****************************************************
	 *
	 *
	 * JSON NODES
	 */
	@SerializedName("id") private int id;
	@SerializedName("time") private long time;
	@SerializedName("count_postpones") private int countPostpone;

	/****************************************************
	 *
	 *
	 * CONSTRUCTOR
	 *
	 * @param id
	 * @param time
	 * @param countPostpone
	 */
	public PostponeSurveyInfo(int id, long time, int countPostpone)
	{
		this.id = id;
		this.time = time;
		this.countPostpone = countPostpone;
	}

	/****************************************************
	 *
	 *
	 * GETTERS
	 */

	public int getCountPostpone()
	{
		return countPostpone;
	}

	public int getId()
	{
		return id;
	}

	public long getTime()
	{
		return time;
	}

	/****************************************************
	 *
	 *
	 * SETTERS
	 */

	public void setCountPostpone(int countPostpone)
	{
		this.countPostpone = countPostpone;
	}

	public void setTime(long time)
	{
		this.time = time;
	}

	/****************************************************
	 *
	 *
	 * UTILS
	 */

	public boolean timePostponeFinish(long fromServer)
	{
		// The comparison is strict. Example: with time 1000, fromServer 1001 returns true, and
		// 1000 returns false.
		return fromServer > time;
	}
}
