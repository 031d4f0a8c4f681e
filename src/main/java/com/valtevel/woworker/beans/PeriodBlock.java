/*
 * Models one block of a period evaluation as Gson reads it: edit and comment permissions as ints,
 * a comment with its date, a score and maximum score kept as strings, an expected value, and lists
 * of BlockOption and BlockQuestion. The two list getters swap a null list for an empty one, and
 * the two check methods rely on that. hasMandatoryPendingQuestions looks for a required question
 * that has no selected option. reachExpectedValue calls it first and, when nothing is pending,
 * compares score with expected value as numbers.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class PeriodBlock implements Serializable
{
	public static final String KEY = StringDecoder.decode(-9120296652623196816L);

	/****************************************************
	 *
	 *
	 * JSON NODES
	 */
	@SerializedName("id") private int id = 0;
	@SerializedName("title") private String title = StringDecoder.decode(-9120296626853393040L);
	@SerializedName("type") private int type = 0;
	@SerializedName("can_edit") private int canEdit = 0;
	@SerializedName("can_comment") private int canComment = 0;
	@SerializedName("comment") private String comment = StringDecoder.decode(-9120296631148360336L);
	@SerializedName("comment_date") private String commentDate = StringDecoder.decode(-9120296635443327632L);
	/**
	 * The score and the expected value are strings, so reachExpectedValue parses them to float
	 * before comparing.
	 */
	@SerializedName("score") private String score = StringDecoder.decode(-9120296639738294928L);
	@SerializedName("max_score_block") private String maxScoreBlock = StringDecoder.decode(-9120296644033262224L);
	@SerializedName("max_question") private int maxQuestion = 0;
	@SerializedName("expected_value") private String expectedValue = StringDecoder.decode(-9120296648328229520L);
	@SerializedName("options") private ArrayList<BlockOption> blockOptions = new ArrayList<>();
	@SerializedName("questions") private ArrayList<BlockQuestion> blockQuestions = new ArrayList<>();

	/****************************************************
	 *
	 *
	 * GETTERS
	 */

	public ArrayList<BlockOption> getBlockOptions()
	{
		// A null list, from JSON null or setBlockOptions(null), is replaced by a new empty list
		// that is stored and returned.
		if (blockOptions == null)
			blockOptions = new ArrayList<>();

		return blockOptions;
	}

	public ArrayList<BlockQuestion> getBlockQuestions()
	{
		if (blockQuestions == null)
			blockQuestions = new ArrayList<>();

		return blockQuestions;
	}

	public int getCanComment()
	{
		return canComment;
	}

	public int getCanEdit()
	{
		return canEdit;
	}

	public String getComment()
	{
		return comment;
	}

	public String getCommentDate()
	{
		return commentDate;
	}

	public String getExpectedValue()
	{
		return expectedValue;
	}

	public int getId()
	{
		return id;
	}

	public int getMaxQuestion()
	{
		return maxQuestion;
	}

	public String getMaxScoreBlock()
	{
		return maxScoreBlock;
	}

	public String getScore()
	{
		return score;
	}

	public String getTitle()
	{
		return title;
	}

	public int getType()
	{
		return type;
	}

	/**
	 * Returns true at the first question whose selected option id is -1 and that is not optional.
	 * An empty question list returns false.
	 */
	public boolean hasMandatoryPendingQuestions()
	{
		boolean hasPending = false;
		for (BlockQuestion question: getBlockQuestions())
		{
			if ((question.getSelectedOptionId() == -1) && !question.isOptional())
			{
				hasPending = true;
				break;
			}
		}

		return hasPending;
	}

	public boolean reachExpectedValue()
	{
		// Returns true as soon as a mandatory question is still pending, without looking at the
		// score.
		if (hasMandatoryPendingQuestions())
			return true;

		// Only a numeric score below the expected value counts as not reached
		boolean reach = true;
		// Both strings must be non-empty before they are parsed. Float.parseFloat throws
		// NumberFormatException for text that is not a number, and that exception reaches the
		// caller. Example: score "7.5" and expected "8" give 7.5 < 8, so the result is false. A
		// score of "8" keeps true, and so does an empty expected value.
		if (!TextUtils.isEmpty(getScore()))
		{
			if (!TextUtils.isEmpty(getExpectedValue()))
				if (Float.parseFloat(getScore()) < Float.parseFloat(getExpectedValue()))
					reach = false;
		}

		return reach;
	}

	/****************************************************
	 *
	 *
	 * SETTERS
	 */

	public void setBlockOptions(ArrayList<BlockOption> blockOptions)
	{
		this.blockOptions = blockOptions;
	}

	/**
	 * The list is stored as given, even if null. The getter replaces a null list with an empty one
	 * on the next read.
	 */
	public void setBlockQuestions(ArrayList<BlockQuestion> blockQuestions)
	{
		this.blockQuestions = blockQuestions;
	}

	public void setCanComment(int canComment)
	{
		this.canComment = canComment;
	}

	public void setCanEdit(int canEdit)
	{
		this.canEdit = canEdit;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	public void setCommentDate(String commentDate)
	{
		this.commentDate = commentDate;
	}

	public void setExpectedValue(String expectedValue)
	{
		this.expectedValue = expectedValue;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setMaxQuestion(int maxQuestion)
	{
		this.maxQuestion = maxQuestion;
	}

	public void setMaxScoreBlock(String maxScoreBlock)
	{
		this.maxScoreBlock = maxScoreBlock;
	}

	public void setScore(String score)
	{
		this.score = score;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setType(int type)
	{
		this.type = type;
	}

}
