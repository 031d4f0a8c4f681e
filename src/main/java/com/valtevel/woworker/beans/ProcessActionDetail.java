/*
 * Holds the details of a process action, which Gson maps from JSON keys onto private fields and
 * which callers read through getters only. The no-argument constructor first gives every field a
 * default, so keys missing from the JSON keep those defaults instead of becoming null. The
 * question option list has a second guard in its getter. The open-detail flag is stored as an int
 * and turned into a boolean only when read.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ProcessActionDetail implements Serializable
{
	@SerializedName("post_id")
	private String postId;
	
	@SerializedName("url")
	private String url;
	
	@SerializedName("ticket_guid")
	private String ticketGuid;
	
	@SerializedName("ticket_category_id")
	private String ticketCategoryId;
	
	@SerializedName("ticket_status_id")
	private int ticketStatusId;

	@SerializedName("open_detail")
	private int openDetail;
	
	@SerializedName("survey_id")
	private String surveyId;
	
	@SerializedName("name")
	private String name;
	
	@SerializedName("image")
	private String image;
	
	@SerializedName("icon")
	private String icon;
	
	@SerializedName("question_title")
	private String questionTitle;
	
	/**
	 * Gson sets this to null if the JSON carries an explicit null for the key, which is why its
	 * getter re-creates it.
	 */
	@SerializedName("question_option_list")
	private ArrayList<ActionQuestionProcess> questionOptionList;
	
	public ProcessActionDetail() 
	{
		postId = StringDecoder.decode(-9120308631286985360L);
		url = StringDecoder.decode(-9120308635581952656L);
		ticketGuid = StringDecoder.decode(-9120308639876919952L);
		ticketCategoryId = StringDecoder.decode(-9120308644171887248L);
		ticketStatusId = 0;
		openDetail = 0;
		surveyId = StringDecoder.decode(-9120308648466854544L);
		name = StringDecoder.decode(-9120308652761821840L);
		image = StringDecoder.decode(-9120308657056789136L);
		icon = StringDecoder.decode(-9120308661351756432L);
		questionTitle = StringDecoder.decode(-9120308665646723728L);
		questionOptionList = new ArrayList<ActionQuestionProcess>();
	}
	
	public String getIcon() 
	{
		return icon;
	}
	
	public String getImage()
	{
		return image;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getPostId() 
	{
		return postId;
	}
	
	/**
	 * Swaps a null list for a new empty one and stores it, so callers can iterate or add without a
	 * null check and later calls get that same list back.
	 */
	public ArrayList<ActionQuestionProcess> getQuestionOptionList() 
	{
		if (questionOptionList == null)
		{
			questionOptionList = new ArrayList<ActionQuestionProcess>();	
		}
		return questionOptionList;
	}
	
	public String getQuestionTitle() 
	{
		return questionTitle;
	}
	
	public String getSurveyId()
	{
		return surveyId;
	}
	
	public String getTicketCategoryId() 
	{
		return ticketCategoryId;
	}
	
	public String getTicketGuid() 
	{
		return ticketGuid;
	}
	
	public int getTicketStatusId()
	{
		return ticketStatusId;
	}
	
	public String getUrl()
	{
		return url;
	}
	
	/**
	 * Reads the raw int through AppUtils.isTypeOne; the field is never exposed as a number.
	 */
	public boolean openDetail()
	{
		return AppUtils.isTypeOne(openDetail);
	}
	
}
