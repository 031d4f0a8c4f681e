/*
 * Models a promotional item whose content payload takes one of two types, depending on which key
 * its nested JSON object carries. The nested ContentDeserializer reads the plain fields with a
 * fresh Gson, then inspects the raw JSON and stores a DaysCounter or a Story through setContent.
 * The content field has no SerializedName and is typed Object, so callers of getContent must check
 * its runtime type.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.lang.reflect.Type;

public class PromotionalContent implements Serializable
{
	@SerializedName("id")
	private String id;
	
	@SerializedName("type")
	private int type;
	
	@SerializedName("index")
	private int index;
	
	private Object content;
	
	public PromotionalContent() 
	{
		id = StringDecoder.decode(-9120303503096033936L);
		type = 0;
		index = 0;
	}
	public Object getContent() 
	{
		return content;
	}
	
	public String getId() 
	{
		return id;
	}
	
	public int getIndex()
	{
		return index;
	}
	
	public int getType()
	{
		return type;
	}
	
	public void setContent(Object content)
	{
		this.content = content;
	}
	
	public static class ContentDeserializer implements JsonDeserializer<PromotionalContent> 
	{
		@Override
		public PromotionalContent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) 
		{
			// Uses a new Gson that does not have this deserializer registered, so the call does
			// not re-enter deserialize; it fills id, type and index from their JSON keys.
			PromotionalContent promotionalContent = new Gson().fromJson(json, PromotionalContent.class);
			
			// Throws IllegalStateException if the element is not a JSON object.
			JsonObject jsonObject = json.getAsJsonObject();
		    if (jsonObject.has(StringDecoder.decode(-9120296386335224464L)))
		    {
		    	JsonObject elem = jsonObject.getAsJsonObject(StringDecoder.decode(-9120296420694962832L));
		    	
		    	if (elem != null && !elem.isJsonNull())
		    	{
		    		// DaysCounter is checked first, so a nested object carrying both marker keys
		    		// becomes a DaysCounter; with neither key, content keeps whatever the first
		    		// Gson pass put there.
		    		if (elem.has(StringDecoder.decode(-9120296455054701200L)))
		    		{
		    			DaysCounter dc = new Gson().fromJson(elem.toString(), new TypeToken<DaysCounter>(){}.getType());
		    			promotionalContent.setContent(dc);
		    		}
		    		else if (elem.has(StringDecoder.decode(-9120296502299341456L)))
		    		{
		    			Story s = new Gson().fromJson(elem.toString(), new TypeToken<Story>(){}.getType());
		    			promotionalContent.setContent(s);
		    		}
		    	}
		    }
		    
		    return promotionalContent;
		}
	}
}
