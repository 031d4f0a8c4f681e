/*
 * Pairs a list of data strings with a list of Field descriptors and looks up a field's key by its
 * id.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Request implements Serializable
{
	@SerializedName("data")
	private ArrayList<String> data;
	
	@SerializedName("fields")
	private ArrayList<Field> fields;
	
	public Request()
	{
		this.data = new ArrayList<String>();
		this.fields = new ArrayList<Field>();
	}
	
	/**
	 * Scans fields in order and returns the key of the first one whose field id equals the
	 * argument, so duplicates resolve to the earliest; returns null when the list is empty or
	 * nothing matches.
	 */
	public String findKeyById(String key)
	{
		if (!fields.isEmpty())
		{
			for (Field f : fields)
			{
				if (f.getFieldId().equals(key))
				{
					return f.getKey();
				}
			}
		}
		return null;
	}
	
	public ArrayList<String> getData()
	{
		return data;
	}
	
	public ArrayList<Field> getFields()
	{
		return fields;
	}
	
}
