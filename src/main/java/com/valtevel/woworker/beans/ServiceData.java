/*
 * Pairs a service URL with its Request, defaulting to an empty URL and an empty Request.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceData implements Serializable
{
	@SerializedName("url")
	private String url;
	
	@SerializedName("request")
	private Request request;
	
	public ServiceData()
	{
		url = "";
		request = new Request();
	}
	
	public Request getRequest()
	{
		return request;
	}
	
	public String getUrl()
	{
		return url;
	} 
	
}
