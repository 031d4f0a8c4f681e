/*
 * A small holder for an id, title and image that Gson can map from JSON and that can also be built
 * directly from an id.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import java.io.Serializable;

public class Record implements Serializable
{
	public static final String KEY = StringDecoder.decode(-9120309962726847120L);
	
	@SerializedName("id")
	private String id = StringDecoder.decode(-9120309949841945232L);

	@SerializedName("title")
	private String title = StringDecoder.decode(-9120309954136912528L);

	@SerializedName("image")
	private String image = StringDecoder.decode(-9120309958431879824L);

	/**
	 * Field initializers run before this body, so a Record made here has the given id and the
	 * decoded defaults for title and image.
	 */
	public Record(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}

	public String getImage()
	{
		return image;
	}

	public String getTitle()
	{
		return title;
	}
}
