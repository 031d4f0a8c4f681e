/*
 * Holds a poll's closing date string and its list of PollOptions as parsed by Gson. It is
 * Serializable and has a public KEY constant decoded when the class loads.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;

public class Poll implements Serializable
{
	public static final String KEY = StringDecoder.decode(-9120305783723668112L);

	/****************************************************
	 *
	 *
	 * JSON NODES
	 */
	@SerializedName("date_to") private String date_to = StringDecoder.decode(-9120305779428700816L);
	@SerializedName("options") private ArrayList<PollOptions> options = new ArrayList<>();

	/****************************************************
	 *
	 *
	 * GETTERS
	 */

	public String getDate_to()
	{
		return date_to;
	}

	public ArrayList<PollOptions> getOptions()
	{
		// A null list, from JSON null or setOptions(null), is replaced by a new empty list that is
		// stored and returned.
		if (options == null)
			options = new ArrayList<>();

		return options;
	}

	/****************************************************
	 *
	 *
	 * SETTERS
	 */

	public void setDate_to(String date_to)
	{
		this.date_to = date_to;
	}

	public void setOptions(ArrayList<PollOptions> options)
	{
		this.options = options;
	}
}
