/*
 * Represents a process as parsed by Gson: name, description, images, the area it belongs to, a
 * completion percent, dates, a duration, a blocked flag with its message, a category and
 * subcategory, and a list of ProcessAction entries under "config". There are no setters, so values
 * come only from the JSON or from the decoded defaults. A null config list is replaced by an empty
 * one when read. isBlocked reads the int blocked flag through AppUtils.isTypeOne.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Process implements Serializable
{
	public static final String KEY = StringDecoder.decode(-9120306689961767568L);

	// JSON NODES
	@SerializedName("id") private String id = StringDecoder.decode(-9120306629832225424L);
	@SerializedName("name") private String name = StringDecoder.decode(-9120306634127192720L);
	@SerializedName("description") private String description = StringDecoder.decode(-9120306638422160016L);
	@SerializedName("image") private String image = StringDecoder.decode(-9120306642717127312L);
	/**
	 * The area_* JSON keys fill fields named group*, so getGroupImage, getGroupName and getGroupId
	 * return the area's image, name and id.
	 */
	@SerializedName("area_image") private String groupImage = StringDecoder.decode(-9120306647012094608L);
	@SerializedName("area_name") private String groupName = StringDecoder.decode(-9120306651307061904L);
	@SerializedName("area_id") private String groupId = StringDecoder.decode(-9120306655602029200L);
	/**
	 * Stays 0 when the JSON leaves out percent. No range is checked here.
	 */
	@SerializedName("percent") private double percent = 0;
	@SerializedName("finish_date") private String finishDate = StringDecoder.decode(-9120306659896996496L);
	@SerializedName("completed_date") private String completedDate = StringDecoder.decode(-9120306664191963792L);
	@SerializedName("duration") private int duration = 0;
	@SerializedName("blocked") private int blocked = 0;
	@SerializedName("blocked_msg") private String blockedMsg = StringDecoder.decode(-9120306668486931088L);
	/**
	 * Gson fills this from the JSON "config" array. A JSON null leaves it null, which getConfig
	 * handles.
	 */
	@SerializedName("config") private ArrayList<ProcessAction> config = new ArrayList<>();
	@SerializedName("category_type_id") private String categoryTypeId = StringDecoder.decode(-9120306672781898384L);
	@SerializedName("category_type") private String categoryType = StringDecoder.decode(-9120306677076865680L);
	@SerializedName("subcategory_type_id") private String subcategoryTypeId = StringDecoder.decode(-9120306681371832976L);
	@SerializedName("subcategory_type") private String subcategoryType = StringDecoder.decode(-9120306685666800272L);

	// GETTERS

	public String getBlockedMsg()
	{
		return blockedMsg;
	}

	public String getCategoryType()
	{
		return categoryType;
	}

	public String getCategoryTypeId()
	{
		return categoryTypeId;
	}

	public String getCompletedDate()
	{
		return completedDate;
	}

	public ArrayList<ProcessAction> getConfig()
	{
		// The empty list is stored, so later calls return the same list object.
		if (config == null)
			config = new ArrayList<>();

		return config;
	}

	public String getDescription()
	{
		return description;
	}

	public int getDuration()
	{
		return duration;
	}

	public String getFinishDate()
	{
		return finishDate;
	}

	public String getGroupId()
	{
		return groupId;
	}

	public String getGroupImage()
	{
		return groupImage;
	}

	public String getGroupName()
	{
		return groupName;
	}

	public String getId()
	{
		return id;
	}

	public String getImage()
	{
		return image;
	}

	public String getName()
	{
		return name;
	}

	public double getPercent()
	{
		return percent;
	}

	public String getSubcategoryType()
	{
		return subcategoryType;
	}

	public String getSubcategoryTypeId()
	{
		return subcategoryTypeId;
	}

	public boolean isBlocked()
	{
		// The raw int has no getter. AppUtils.isTypeOne decides which values mean blocked, and it
		// gets 0 when the JSON has no "blocked" key.
		return AppUtils.isTypeOne(blocked);
	}
}
