/*
 * Holds one selectable option of a question, with score, text and image kept as strings and the
 * correctness flag as an int read through AppUtils. Defaults come from the constructor, and the
 * setters let callers change the text fields after deserialization.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

public class QuestionOption implements Serializable
{
	@SerializedName("score")
	private String score;
	
	@SerializedName("text")
	private String text;
	
	@SerializedName("image")
	private String image;
	
	@SerializedName("is_correct")
	private int isCorrect;
	
	public QuestionOption() 
	{
		score = StringDecoder.decode(-9120306724321505936L);
		text = StringDecoder.decode(-9120306728616473232L);
		image = StringDecoder.decode(-9120306732911440528L);
		isCorrect = 0;
	}
	
	public String getImage()
	{
		return image;
	}
	
	public String getScore()
	{
		return score;
	}
	
	public String getText()
	{
		return text;
	}
	
	/**
	 * Converts the int field with AppUtils.isTypeOne rather than exposing the number.
	 */
	public boolean isCorrect()
	{
		return AppUtils.isTypeOne(this.isCorrect);
	}

	public void setImage(String image) 
	{
		this.image = image;
	}
	
	public void setScore(String score)
	{
		this.score = score;
	}

	public void setText(String text) 
	{
		this.text = text;
	}
}
