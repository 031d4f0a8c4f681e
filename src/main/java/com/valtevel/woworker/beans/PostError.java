/*
 * Carries the details of a post error as read by Gson: a help text and the id, name and image of a
 * group. Each starts from a decoded default string. The fields have package access, so other
 * classes in this package can also set them directly.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

public class PostError
{

	@SerializedName("help_text")
	String helpText = StringDecoder.decode(-9120305745068962448L);

	@SerializedName("group_id")
	String groupId = StringDecoder.decode(-9120305749363929744L);

	@SerializedName("group_name")
	String groupName = StringDecoder.decode(-9120305753658897040L);

	@SerializedName("group_image")
	String groupImage = StringDecoder.decode(-9120305757953864336L);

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

	public String getHelpText()
	{
		return helpText;
	}
}
