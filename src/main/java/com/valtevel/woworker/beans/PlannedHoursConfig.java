/*
 * Carries planned-hours settings read from JSON: the start, end and duration of the planned
 * interval as strings, plus a limit in days. There are only getters, so the values come from Gson
 * or from the decoded defaults. It is Serializable, so it can be passed as a whole object.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import java.io.Serializable;

public class PlannedHoursConfig implements Serializable
{
	/****************************************************
	 *
	 *
	 * JSON NODES
	 */
	@SerializedName("planned_interval_time_start") private String plannedIntervalTimeStart = StringDecoder.decode(-9120297168019272336L);
	@SerializedName("planned_interval_time_end") private String plannedIntervalTimeEnd = StringDecoder.decode(-9120297172314239632L);
	@SerializedName("planned_interval_duration") private String plannedIntervalTimeDuration = StringDecoder.decode(-9120297176609206928L);
	/**
	 * 0 when the JSON leaves out planned_limit_days, because of the initializer.
	 */
	@SerializedName("planned_limit_days") private int plannedLimitDays = 0;

	/****************************************************
	 *
	 *
	 * GETTERS
	 */

	public String getPlannedIntervalTimeDuration()
	{
		return plannedIntervalTimeDuration;
	}

	public String getPlannedIntervalTimeEnd()
	{
		return plannedIntervalTimeEnd;
	}

	public String getPlannedIntervalTimeStart()
	{
		return plannedIntervalTimeStart;
	}

	public int getPlannedLimitDays()
	{
		return plannedLimitDays;
	}
}
