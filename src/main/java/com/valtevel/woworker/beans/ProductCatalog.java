/*
 * Carries one product catalog entry with its nested category object, deserialized by Gson and read
 * only through getters. The constructor sets defaults before Gson fills in the keys the JSON has.
 * Absent keys therefore leave the strings at their decoded defaults, status at -1 and the category
 * as an empty object.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import java.io.Serializable;

public class ProductCatalog implements Serializable
{
	/**
	 * Decoded once when the class loads and shared by all instances.
	 */
	public static final String KEY = StringDecoder.decode(-9120298430739657360L);

	@SerializedName("id")
	private int id;

	@SerializedName("image")
	private String image;

	@SerializedName("title")
	private String title;

	@SerializedName("description")
	private String description;

	@SerializedName("instructions")
	private String instructions;

    @SerializedName("date")
    private String date;

	@SerializedName("status")
	private int status;

	@SerializedName("value")
	private int value;
	
	@SerializedName("product_category")
	private ProductCatalogCategory productCatalogCategory;
	
	public ProductCatalog()
	{
		this.id = 0;
		this.image = StringDecoder.decode(-9120298409264820880L);
		this.title = StringDecoder.decode(-9120298413559788176L);
		this.description = StringDecoder.decode(-9120298417854755472L);
		this.instructions = StringDecoder.decode(-9120298422149722768L);
		this.date = StringDecoder.decode(-9120298426444690064L);
		// A missing status key reads as -1 rather than 0.
		this.status = -1;
		this.value = 0;
		// Created up front so getProductCatalogCategory does not return null when the key is
		// absent; an explicit JSON null still replaces it.
		this.productCatalogCategory = new ProductCatalogCategory();
	}

    public String getDate() {
        return date;
    }

	public String getDescription()
	{
		return description;
	}
	
	public int getId()
	{
		return id;
	}
	
	public String getImage()
	{
		return image;
	}
	
	public String getInstructions()
	{
		return instructions;
	}
	
	public ProductCatalogCategory getProductCatalogCategory()
	{
		return productCatalogCategory;
	}
	
	public int getStatus()
	{
		return status;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public int getValue()
	{
		return value;
	}
	
}
