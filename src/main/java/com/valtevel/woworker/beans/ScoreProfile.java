/*
 * Groups scores into two lists read from the JSON keys sum and no_sum, plus a total, with getters
 * that never return a null list.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ScoreProfile implements Serializable
{
	@SerializedName("sum")
	private ArrayList<Score> activitySum;
	
	@SerializedName("no_sum")
	private ArrayList<Score> activityNoSum;
	
	/**
	 * Stored as received or as set; nothing here adds up the lists to produce it.
	 */
	@SerializedName("total")
	private int totalScore;
	
	public ScoreProfile()
	{
		activitySum = new ArrayList<Score>();
		activityNoSum = new ArrayList<Score>();
		totalScore = 0;
	}
	
	/**
	 * Stores and returns a new empty list when the field is null, including after
	 * setActivityNoSum(null).
	 */
	public ArrayList<Score> getActivityNoSum() 
	{
		if (activityNoSum == null)
		{
			activityNoSum = new ArrayList<Score>();	
		}
		return activityNoSum;
	}
	
	public ArrayList<Score> getActivitySum()
	{
		if (activitySum == null)
		{
			activitySum = new ArrayList<Score>();	
		}
		
		return activitySum;
	}
	
	public int getTotalScore() 
	{
		return totalScore;
	}
	
	public void setActivityNoSum(ArrayList<Score> activityNoSum) 
	{
		this.activityNoSum = activityNoSum;
	}
	
	public void setActivitySum(ArrayList<Score> activitySum) 
	{
		this.activitySum = activitySum;
	}
	
	public void setTotalScore(int totalScore) 
	{
		this.totalScore = totalScore;
	}
	
}
