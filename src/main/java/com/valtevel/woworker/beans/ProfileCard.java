/*
 * Describes a profile card that Gson reads from JSON: name, image, style and code settings as
 * plain ints, plus a list of code contents. Defaults from the constructor survive for keys the
 * JSON omits. The content list is re-created in its getter if the JSON sets it to null.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfileCard implements Serializable
{
	@SerializedName("name")
	private String name;
	
	@SerializedName("image_url")
	private String imageUrl;
	
	@SerializedName("style")
	private int style;
	
	@SerializedName("code_type")
	private int codeType; 
	
	@SerializedName("white_text")
	private int whiteText;
	
	@SerializedName("code_contents")
	private ArrayList<DefaultContent> codeContents;
	
	@SerializedName("code_content_visible")
	private int codeContentVisible; 
	
	@SerializedName("timestamp")
	private int timestamp; 
	
	public ProfileCard()
	{
		name = StringDecoder.decode(-9120297545976394384L);
		imageUrl = StringDecoder.decode(-9120297550271361680L);
		style = 0;
		codeType = 0;
		whiteText = 0;
		codeContents = new ArrayList<DefaultContent>();
		codeContentVisible = 0;
		timestamp = 0;
	}
	
 	public int getCodeContentVisible()
	{
		return codeContentVisible;
	}
	
	/**
	 * Stores a new empty list when the field is null, so repeated calls share one list.
	 */
	public ArrayList<DefaultContent> getCodeContents() 
	{
		if (codeContents == null)
		{
			codeContents = new ArrayList<DefaultContent>();	
		}
		
		return codeContents;
	}
	
	public int getCodeType() 
	{
		return codeType;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}
	
	public String getName()
	{
		return name;
	}
	
	public int getStyle()
	{
		return style;
	}
	
	public int getWhiteText() 
	{
		return whiteText;
	}

	/**
	 * Returns the stored timestamp int unchanged, which is 0 when the key was absent.
	 */
	public int hasTimestamp()
	{
		return timestamp;
	}
}
