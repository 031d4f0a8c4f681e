/*
 * Represents one question as Gson reads it: text fields, integer settings, and three nested lists
 * of decisions, options and answers. The constructor gives every field a default. Each list getter
 * replaces a null list with an empty one, so callers can iterate without null checks. Options and
 * answers can also be swapped in through setters.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;

public class Question implements Serializable
{
	@SerializedName("id")
	private String id;
	
	@SerializedName("type")
	private int type;
	
	@SerializedName("question")
	private String question;
	
	@SerializedName("right")
	private String right;
	
	@SerializedName("left")
	private String left;
	
	@SerializedName("question_max")
	private int questionMax;
	
	@SerializedName("score")
	private int score;
	
	@SerializedName("required")
	private int required;
	
	@SerializedName("decisions")
	private ArrayList<Decision> decisions;

	@SerializedName("options")
	private ArrayList<QuestionOption> options;

	@SerializedName("answers")
	private ArrayList<Answer> answers;
	
	public Question()
	{
		id = StringDecoder.decode(-9120303606175249040L);
		type = 0;
		question = StringDecoder.decode(-9120303610470216336L);
		right = StringDecoder.decode(-9120303614765183632L);
		left = StringDecoder.decode(-9120303619060150928L);
		questionMax = 0;
		score = 0;
		required = 0;
		decisions = new ArrayList<Decision>();
		options = new ArrayList<QuestionOption>();
		answers = new ArrayList<Answer>();
	}
	
	/**
	 * A null here comes from an explicit JSON null or from setAnswers(null); either way the next
	 * call stores and returns a new empty list, so setAnswers(null) followed by getAnswers() gives
	 * an empty list rather than null.
	 */
	public ArrayList<Answer> getAnswers() 
	{
		if (answers == null)
		{
			answers = new ArrayList<Answer>();	
		}
		
		return answers;
	}

	public ArrayList<Decision> getDecisions() 
	{
		if (decisions == null)
		{
			decisions = new ArrayList<Decision>();	
		}
		
		return decisions;
	}
	
	public String getId()
	{
		return id;
	}
	
	public String getLeft()
	{
		return left;
	}

	/**
	 * Same lazy guard as getAnswers, which also covers a null passed to setOptions.
	 */
	public ArrayList<QuestionOption> getOptions() 
	{
		if (options == null)
		{
			options = new ArrayList<QuestionOption>();
		}
		
		return options;
	}

	public String getQuestion()
	{
		return question;
	}

	public int getQuestionMax() 
	{
		return questionMax;
	}

	public int getRequired() 
	{
		return required;
	}

	public String getRight()
	{
		return right;
	}

	public int getScore()
	{
		return score;
	}

	public int getType()
	{
		return type;
	}

	/**
	 * Stores the caller's list object itself, so later changes the caller makes to it show through
	 * getAnswers.
	 */
	public void setAnswers(ArrayList<Answer> answers)
	{
		this.answers = answers;
	}

	public void setOptions(ArrayList<QuestionOption> options) 
	{
		this.options = options;
	}
	
}
