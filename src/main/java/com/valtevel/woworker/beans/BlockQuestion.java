/*
 * One question of a block, read from JSON and changeable through setters. id and blockReference
 * default to -1 and selectedOptionId to -1.0, and these stay when the JSON omits the key. custom
 * and optional are integer flags that are read back as booleans through AppUtils.isTypeOne.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

public class BlockQuestion implements Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("custom")
    private int custom;
    @SerializedName("optional")
    private int optional;
    /**
     * Stored as a double, so a JSON option id of 7 reads back as 7.0; comparing it with the int 7
     * widens the int and finds them equal.
     */
    @SerializedName("selected_option_id")
    private double selectedOptionId;
    @SerializedName("block_reference")
    private int blockReference;

    public static final String KEY = StringDecoder.decode(-9120308691416527504L);

    public BlockQuestion(){
        super();
        id = -1;
        title = StringDecoder.decode(-9120308682826592912L);
        description = StringDecoder.decode(-9120308687121560208L);
        custom = 0;
        optional = 0;
        selectedOptionId = -1;
        blockReference = -1;
    }

    public int getBlockReference() {
        return blockReference;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public double getSelectedOptionId() {
        return selectedOptionId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCustom() {
        return AppUtils.isTypeOne(custom);
    }

    public boolean isOptional() {
        return AppUtils.isTypeOne(optional);
    }

    public void setBlockReference(int blockReference) {
        this.blockReference = blockReference;
    }

    /**
     * Takes the raw integer; isCustom converts it when read, and setOptional works the same way
     * for isOptional.
     */
    public void setCustom(int custom) {
        this.custom = custom;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOptional(int optional) {
        this.optional = optional;
    }

    public void setSelectedOptionId(double selectedOptionId) {
        this.selectedOptionId = selectedOptionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
