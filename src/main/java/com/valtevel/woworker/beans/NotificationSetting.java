/*
 * Holds one area's notification preferences as Gson reads them from the JSON keys named in
 * @SerializedName, with string fields starting from values given by StringDecoder.decode. The
 * NotificationType list is read through getTypes, which swaps a null list for an empty one.
 * getGeneralOption builds on getTypes to pick out the entry whose type code is 0.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import java.util.ArrayList;

public class NotificationSetting
{
	/****************************************************
	 *
	 *
	 * JSON NODES
	 */
	@SerializedName("area_id") private String areaId = StringDecoder.decode(-9120308429423522448L);
	@SerializedName("area_name") private String areaName = StringDecoder.decode(-9120308433718489744L);
	/**
	 * Gson sets this to null when the JSON holds "types": null, which is why every read goes
	 * through getTypes.
	 */
	@SerializedName("types") private ArrayList<NotificationType> types = new ArrayList<>();
	@SerializedName("from") private String dateFrom = StringDecoder.decode(-9120308438013457040L);
	@SerializedName("to") private String dateTo = StringDecoder.decode(-9120308442308424336L);
	@SerializedName("organization_from") private String organizationDateFrom = StringDecoder.decode(-9120308446603391632L);
	@SerializedName("organization_to") private String organizationDateTo = StringDecoder.decode(-9120308450898358928L);
	/**
	 * Stays 0 when the JSON has no organization_type key, because the initializer sets it to 0.
	 */
	@SerializedName("organization_type") private int organizationType = 0;
	@SerializedName("organization_msg") private String organizationMsg = StringDecoder.decode(-9120308455193326224L);

	/****************************************************
	 *
	 *
	 * GETTERS
	 */

	public String getAreaId()
	{
		return areaId;
	}

	public String getAreaName()
	{
		return areaName;
	}

	public String getDateFrom()
	{
		return dateFrom;
	}

	public String getDateTo()
	{
		return dateTo;
	}

	/**
	 * Walks getTypes in order and stops at the first entry whose type is 0. With duplicates the
	 * earliest one wins. It returns null when the list is empty or has no such entry. Example:
	 * types [2, 0, 0] returns the element at index 1.
	 */
	public NotificationType getGeneralOption()
	{
		NotificationType option = null;

		// The general option is the one with type 0
		for (int i = 0; i < getTypes().size() && option == null; i++)
		{
			NotificationType type = getTypes().get(i);
			if (0 == type.getType())
				option = type;
		}

		return option;
	}

	public String getOrganizationDateFrom()
	{
		return organizationDateFrom;
	}

	public String getOrganizationDateTo()
	{
		return organizationDateTo;
	}

	public String getOrganizationMsg()
	{
		return organizationMsg;
	}

	public int getOrganizationType()
	{
		return organizationType;
	}

	public ArrayList<NotificationType> getTypes()
	{
		// The new empty list is stored, not just returned, so items a caller adds to it stay in
		// this object.
		if (types == null)
			types = new ArrayList<>();

		return types;
	}
}
