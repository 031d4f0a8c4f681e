/*
 * Describes one answer of a poll: its id, text, vote count, selected flag and correct flag. The
 * no-argument constructor fills in decoded default strings and zeros. The three-argument
 * constructor takes id, text and correct from its arguments and sets votes and selected to 0.
 * isCorrect passes the correct int to AppUtils.isTypeOne instead of comparing it here.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

public class PollOptions implements Serializable
{
	/****************************************************
	 *
	 *
	 * JSON NODES
	 */
	@SerializedName("id") private String id;
	@SerializedName("text") private String text;
	@SerializedName("votes") private int votes;
	@SerializedName("selected") private int selected;
	@SerializedName("correct") private int correct;


	/****************************************************
	 *
	 *
	 * CONSTRUCTOR
	 *
	 * @param id
	 * @param text
	 */
	public PollOptions()
	{
		this.id = StringDecoder.decode(-9120303868168254096L);
		this.text = StringDecoder.decode(-9120303872463221392L);
		this.votes = 0;
		this.selected = 0;
		this.correct = 0;
	}

	/**
	 * Once this returns, id, text and correct hold the arguments, while votes and selected always
	 * start at 0.
	 */
	public PollOptions(String id, String text, int correct)
	{
		this.id = StringDecoder.decode(-9120303876758188688L);
		StringDecoder.decode(-9120303881053155984L);

		this.id = id;
		this.text = text;
		this.correct = correct;
		this.votes = 0;
		this.selected = 0;
	}

	/****************************************************
	 *
	 *
	 * GETTERS
	 */

	public String getId()
	{
		return id;
	}

	public int getSelected()
	{
		return selected;
	}

	public String getText()
	{
		return text;
	}

	public int getVotes()
	{
		return votes;
	}

	/**
	 * AppUtils.isTypeOne decides which int values count as correct. A default-built option passes
	 * 0.
	 */
	public boolean isCorrect()
	{
		return AppUtils.isTypeOne(correct);
	}

}
