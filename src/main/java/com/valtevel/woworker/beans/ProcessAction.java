/*
 * Holds one action from a process's config list: an action id, an int type id, an int status, a
 * list of ProcessActionDetail and a start date. All are read-only once Gson has parsed them.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;

public class ProcessAction implements Serializable
{
	// JSON NODES
	@SerializedName("action_id") private String actionId = StringDecoder.decode(-9120296841601757840L);
	@SerializedName("type_id") private int typeId = 0;
	@SerializedName("status") private int status = 0;
	/**
	 * This is the only field here with no initializer. It stays null until Gson sets it or
	 * getDetail first reads it and stores an empty list.
	 */
	@SerializedName("detail") private ArrayList<ProcessActionDetail> detail;
	@SerializedName("start_date") private String startDate = StringDecoder.decode(-9120296845896725136L);

	// GETTERS

	public String getActionId()
	{
		return actionId;
	}

	public ArrayList<ProcessActionDetail> getDetail()
	{
		if (detail == null)
			detail = new ArrayList<>();

		return detail;
	}

	public String getStartDate()
	{
		return startDate;
	}

	public int getStatus()
	{
		return status;
	}

	public int getTypeId()
	{
		return typeId;
	}
}
