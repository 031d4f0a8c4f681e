/*
 * Pairs a chat port string with an int type, mapped by Gson to "port" and "type". protocol returns
 * one decoded string when type is 1 and another for every other value, including 0.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

public class PortChat
{

	@SerializedName("port")
	private String port;

	@SerializedName("type")
	private int type;

	public PortChat(String port, int type)
	{
		this.port = port;
		this.type = type;
	}

	public String getPort()
	{
		return port;
	}

	public int getType()
	{
		return type;
	}

	public String protocol()
	{
		if (1 == type)
		{
			return StringDecoder.decode(-9120303889643090576L);
		}
		else
		{
			return StringDecoder.decode(-9120303919707861648L);
		}
	}
}
