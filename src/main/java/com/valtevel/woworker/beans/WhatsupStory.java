/*
 * Holds one story item read by Gson, with the area_name and area_image keys mapped onto groupName
 * and groupImage. It has only getters, so its values come from deserialization or from the field
 * initialisers. Its two numeric flags are turned into booleans through AppUtils.isTypeOne.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

/**
 * Unlike the period classes, it does not extend BaseDto.
 */
public class WhatsupStory implements Serializable {

    @SerializedName("id")
    private String id = StringDecoder.decode(
            -9120303958362567312L);

    @SerializedName("title")
    private String title = StringDecoder.decode(
            -9120303962657534608L);

    @SerializedName("image")
    private String image = StringDecoder.decode(
            -9120303966952501904L);

    /**
     * Kept as a number and turned into a boolean only in isImportant, by AppUtils.isTypeOne.
     */
    @SerializedName("important")
    private int important = 0;

    @SerializedName("important_read")
    private int importantRead = 0;

    /**
     * The field is named groupName but bound to the area_name key. Renaming the field keeps the
     * JSON mapping, while changing the annotation breaks it.
     */
    @SerializedName("area_name")
    private String groupName = StringDecoder.decode(
            -9120303971247469200L);

    @SerializedName("area_image")
    private String groupImage = StringDecoder.decode(
            -9120303975542436496L);


    public String getGroupImage() {
        return groupImage;
    }


    public String getGroupName() {
        return groupName;
    }


    public String getId() {
        return id;
    }


    public String getImage() {
        return image;
    }


    public String getTitle() {
        return title;
    }


    public boolean isImportant() {
        return AppUtils.isTypeOne(important);
    }


    public boolean isImportantRead() {
        return AppUtils.isTypeOne(importantRead);
    }
}
