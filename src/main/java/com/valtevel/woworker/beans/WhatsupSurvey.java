/*
 * Holds one survey item read by Gson, with the area_name and area_image keys mapped onto groupName
 * and groupImage. There are no setters, so values come only from deserialization or the
 * initialisers. The numeric mandatory and completed flags become booleans through
 * AppUtils.isTypeOne.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

public class WhatsupSurvey implements Serializable {

    @SerializedName("id")
    private String id = StringDecoder.decode(
            -9120307634854572688L);

    @SerializedName("title")
    private String title = StringDecoder.decode(
            -9120307639149539984L);

    @SerializedName("image")
    private String image = StringDecoder.decode(
            -9120307643444507280L);

    /**
     * Kept as an int and turned into a boolean only by isMandatory, through AppUtils.isTypeOne.
     */
    @SerializedName("mandatory")
    private int mandatory = 0;

    /**
     * Read the same way as mandatory, by isCompleted.
     */
    @SerializedName("completed")
    private int completed = 0;

    /**
     * Bound to area_name despite the field name. The annotation, not the field name, decides which
     * JSON key fills it.
     */
    @SerializedName("area_name")
    private String groupName = StringDecoder.decode(
            -9120307647739474576L);

    @SerializedName("area_image")
    private String groupImage = StringDecoder.decode(
            -9120307652034441872L);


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


    public boolean isCompleted() {
        return AppUtils.isTypeOne(completed);
    }


    public boolean isMandatory() {
        return AppUtils.isTypeOne(mandatory);
    }
}
