/*
 * Mirrors one notification type entry from JSON: an int type code, int disabled and muted flags, a
 * name and an expiration date. The setters let callers change each value after parsing. An entry
 * whose type is set to 0 is the one NotificationSetting.getGeneralOption returns.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

public class NotificationType
{
	/****************************************************
	 *
	 *
	 * JSON NODES
	 */
	@SerializedName("type") private int type = 0;
	/**
	 * disabled and muted are kept as the raw ints from the JSON, and nothing here limits them to 0
	 * or 1.
	 */
	@SerializedName("disabled") private int disabled = 0;
	@SerializedName("name") private String name = StringDecoder.decode(-9120308459488293520L);
	@SerializedName("muted") private int muted = 0;
	@SerializedName("expiration_date") private String expirationDate = StringDecoder.decode(-9120308463783260816L);

	/****************************************************
	 *
	 *
	 * GETTERS
	 */

	public int getDisabled()
	{
		return disabled;
	}

	public String getExpirationDate()
	{
		return expirationDate;
	}

	public int getMuted()
	{
		return muted;
	}

	public String getName()
	{
		return name;
	}

	public int getType()
	{
		return type;
	}

	/****************************************************
	 *
	 *
	 * SETTERS
	 */

	public void setDisabled(int disabled)
	{
		this.disabled = disabled;
	}

	public void setExpirationDate(String expirationDate)
	{
		this.expirationDate = expirationDate;
	}

	public void setMuted(int muted)
	{
		this.muted = muted;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setType(int type)
	{
		this.type = type;
	}
}
