/*
 * Holds a signature request that Gson reads from JSON: link, status, creation time, guid, text,
 * attached documents and an ownership flag. The document list is created on demand in its getter.
 * The owner int is read as a boolean through AppUtils.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class Signature
{
	@SerializedName("link")
	private String link;

	@SerializedName("status")
	private String status;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("guid")
	private String guid;

	@SerializedName("text")
	private String text;

	/**
	 * Left null by the constructor; getDocuments creates and stores an empty list on first access
	 * when the JSON did not supply one.
	 */
	@SerializedName("documents")
	private ArrayList<DocumentTicket> documents;

	@SerializedName("owner")
	private int owner;

	public Signature()
	{
		link = StringDecoder.decode(-9120298387789984400L);
		status = StringDecoder.decode(-9120298392084951696L);
		createdAt = StringDecoder.decode(-9120298396379918992L);
		guid = StringDecoder.decode(-9120298400674886288L);
		text = StringDecoder.decode(-9120298404969853584L);
		owner = 0;
	}

	public String getCreatedAt()
	{
		return createdAt;
	}

	public ArrayList<DocumentTicket> getDocuments()
	{
		if (documents == null)
		{
			this.documents = new ArrayList<DocumentTicket>();
		}

		return documents;
	}

	public String getGuid()
	{
		return guid;
	}

	public String getLink()
	{
		return link;
	}

	public String getStatus()
	{
		return status;
	}

	public String getText()
	{
		return text;
	}

	public boolean isOwner()
	{
		return AppUtils.isTypeOne(owner);
	}

}
