/*
 * Represents one expense settlement as Gson reads it from JSON: period dates, status, totals,
 * banners, the user, expense counts per outcome, a change log and a list of action strings. The
 * constructor sets defaults for most fields, but total and user start as null. getTotal therefore
 * creates its list on demand, and getUser can return null. The manager flag is stored as an int
 * and read as a boolean through AppUtils.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Settlement implements Serializable
{
	/**
	 * Decoded once at class load and shared by all instances.
	 */
	public static final String KEY = StringDecoder.decode(-9120306754386277008L);
	
	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	@SerializedName("date_from")
	private String dateFrom;

	@SerializedName("date_to")
	private String dateTo;

	@SerializedName("status")
	private int status;

	/**
	 * Not set in the constructor; stays null until the JSON provides it or getTotal creates an
	 * empty list.
	 */
	@SerializedName("total")
	private ArrayList<Amounts> total;

	@SerializedName("banners")
	private ArrayList<BannerExpense> banners;

	/**
	 * Not set in the constructor, so it is null when the JSON omits the key.
	 */
	@SerializedName("user")
	private UserChat user;
	
	@SerializedName("approved_expenses_count")
	private int approvedExpensesCount;

	@SerializedName("rejected_expenses_count")
	private int rejectedExpensesCount;
	
	@SerializedName("pending_expenses_count")
	private int pendingExpensesCount;

	@SerializedName("is_settlement_manager")
	private int isSettlementManager;
	
	@SerializedName("change_log")
	private ArrayList<ChangeLog> changeLogs;

	@SerializedName("actions")
	private ArrayList<String> actions;
	
	public Settlement()
	{
		this.id = StringDecoder.decode(-9120306737206407824L); 
		this.name = StringDecoder.decode(-9120306741501375120L);
		this.dateFrom = StringDecoder.decode(-9120306745796342416L);
		this.dateTo = StringDecoder.decode(-9120306750091309712L);
		this.status = 0;
		this.banners = new ArrayList<BannerExpense>();
		this.approvedExpensesCount = 0;
		this.rejectedExpensesCount = 0;
		this.pendingExpensesCount = 0;
		this.isSettlementManager = 0;
		this.changeLogs = new ArrayList<ChangeLog>();
		this.actions = new ArrayList<String>();
	}

	public ArrayList<String> getActions() 
	{
		if (actions == null)
		{
			actions = new ArrayList<String>();
		}
		
		return actions;
	}

	public int getApprovedExpensesCount() 
	{
		return approvedExpensesCount;
	}

	public ArrayList<BannerExpense> getBanners() 
	{
		if (banners == null)
		{
			banners = new ArrayList<BannerExpense>();
		}
		
		return banners;
	}

	/**
	 * Returns the field as stored, without the null guard the other list getters use, so an
	 * explicit JSON null comes back as null.
	 */
	public ArrayList<ChangeLog> getChangeLogs()
	{
		return changeLogs;
	}

	public String getDateFrom() 
	{
		return dateFrom;
	}

	public String getDateTo()
	{
		return dateTo;
	}
	
	public String getId()
	{
		return id;
	}

	public String getName() 
	{
		return name;
	}
	
	public int getPendingExpensesCount()
	{
		return pendingExpensesCount;
	}
	
	public int getRejectedExpensesCount()
	{
		return rejectedExpensesCount;
	}
	
	public int getStatus()
	{
		return status;
	}

	public ArrayList<Amounts> getTotal() 
	{
		if (total == null)
		{
			this.total = new ArrayList<Amounts>();	
		}
		
		return total;
	}

	public UserChat getUser() 
	{
		return user;
	}

	/**
	 * Converts the int flag through AppUtils.isTypeOne.
	 */
	public boolean isSettlementManager() 
	{
		return AppUtils.isTypeOne(this.isSettlementManager);
	}

	public void setName(String name)
	{
		this.name = name;
	}

}
