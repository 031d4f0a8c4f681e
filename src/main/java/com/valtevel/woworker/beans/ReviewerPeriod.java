/*
 * Describes one review assignment in a period, naming the person evaluated and the person
 * evaluating, as Gson reads it from JSON. The constructor sets a default for every field, so
 * absent keys keep an id of -1, decoded strings and a state of 0. getStateName turns the numeric
 * state into display text by translating a fixed key per state through LanguageManager.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import app.util.LanguageManager;

import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;

public class ReviewerPeriod extends BaseDto implements Serializable
{
	/**
	 * Decoded once when the class loads and shared by every instance.
	 */
	public static final String KEY = StringDecoder.decode(-9120298310480573072L);
	
	@SerializedName("id")
	private int id;
	
	@SerializedName("title")
	private String title;
	
	@SerializedName("id_evaluation")
	private String idEvaluation;
	
	@SerializedName("title_evaluation")
	private String titleEvaluation;
	
	@SerializedName("user_period_id")
	private String userPeriodId;
	
	@SerializedName("evaluated_id")
	private String evaluatedId;
	
	@SerializedName("evaluated_image")
	private String evaluatedImage;
	
	@SerializedName("evaluated_name")
	private String evaluatedName;
	
	@SerializedName("evaluator_id")
	private String evaluatorId;
	
	@SerializedName("evaluator_image")
	private String evaluatorImage;
	
	@SerializedName("evaluator_name")
	private String evaluatorName;
	
	/**
	 * Drives getStateName; only 0 through 9 have translated names.
	 */
	@SerializedName("state")
	private int state;
	
	public ReviewerPeriod() 
	{
		// Starts at -1, so a missing id key reads as -1 rather than 0.
		this.id = -1;
		this.title = StringDecoder.decode(-9120297636170707600L);
		this.idEvaluation = StringDecoder.decode(-9120297640465674896L);
		this.titleEvaluation = StringDecoder.decode(-9120297644760642192L);
		this.userPeriodId = StringDecoder.decode(-9120297649055609488L);
		this.evaluatedId = StringDecoder.decode(-9120297653350576784L);
		this.evaluatedImage = StringDecoder.decode(-9120297657645544080L);
		this.evaluatedName = StringDecoder.decode(-9120297661940511376L);
		this.evaluatorId = StringDecoder.decode(-9120297666235478672L);
		this.evaluatorImage = StringDecoder.decode(-9120297670530445968L);
		this.evaluatorName = StringDecoder.decode(-9120297674825413264L);
		this.state = 0;
	}
	
	public String getEvaluatedId() 
	{
		return evaluatedId;
	}
	
	public String getEvaluatedImage() 
	{
		return evaluatedImage;
	}
	
	public String getEvaluatedName() 
	{
		return evaluatedName;
	}
		
	public String getEvaluatorId()
	{
		return evaluatorId;
	} 
	
	public String getEvaluatorImage() 
	{
		return evaluatorImage;
	}
	
	public String getEvaluatorName() 
	{
		return evaluatorName;
	}
	
	public int getId()
	{
		return id;
	}
	
	public String getIdEvaluation() 
	{
		return idEvaluation;
	}
	
	public int getState()
	{
		return state;
	}
	
	/**
	 * Picks one decoded key per state and passes it to LanguageManager.translate, so the text
	 * follows the current language; for example, state 3 translates the fourth key.
	 */
	public String getStateName() 
	{
		switch (this.state) 
		{
		case 0:
			return LanguageManager.translate(StringDecoder.decode(-9120297679120380560L));
		case 1:
			return LanguageManager.translate(StringDecoder.decode(-9120297713480118928L));
		case 2:
			return LanguageManager.translate(StringDecoder.decode(-9120297786494562960L));
		case 3:
			return LanguageManager.translate(StringDecoder.decode(-9120297868098941584L));
		case 4:
			return LanguageManager.translate(StringDecoder.decode(-9120297949703320208L));
		case 5:
			return LanguageManager.translate(StringDecoder.decode(-9120297988358025872L));
		case 6:
			return LanguageManager.translate(StringDecoder.decode(-9120298031307698832L));
		case 7:
			return LanguageManager.translate(StringDecoder.decode(-9120298061372469904L));
		case 8:
			return LanguageManager.translate(StringDecoder.decode(-9120298125796979344L));
		case 9:
			return LanguageManager.translate(StringDecoder.decode(-9120298215991292560L));
		// Any state outside 0 to 9, such as -1 or 10, returns a decoded string directly without
		// going through LanguageManager.
		default:
			return StringDecoder.decode(-9120298306185605776L);
		}
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public String getTitleEvaluation() 
	{
		return titleEvaluation;
	}
	
	public String getUserPeriodId() 
	{
		return userPeriodId;
	}
	
}
