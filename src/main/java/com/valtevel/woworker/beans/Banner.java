/*
 * Banner from JSON or built locally through the setters and marked with setCustomBanner. type and
 * isCustomBanner have no @SerializedName, so Gson maps them only by field name, and the
 * constructor starts them at 0 and false. Both type constants are negative, so neither equals the
 * default type 0.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import com.valtevel.woworker.utils.AppUtils;

public class Banner {

    public static final int BANNER_TYPE_WHITELIST = -2;
    public static final int BANNER_TYPE_UPDATE = -1;

    @SerializedName("id")
    private String id;
    @SerializedName("image_small")
    private String imageSmall;
    @SerializedName("image_big")
    private String imageBig;
    @SerializedName("text")
    private String text;
    @SerializedName("color")
    private String color;
    @SerializedName("url")
    private String url;
    @SerializedName("dismissable")
    private int dismissable;

    /**
     * Changed only through setCustomBanner after construction; the constructor starts it at false.
     */
    private boolean isCustomBanner;
    private int type;

    public Banner() {
        super();
        id = StringDecoder.decode(-9120304297664983696L);
        imageSmall = StringDecoder.decode(-9120304301959950992L);
        imageBig = StringDecoder.decode(-9120304306254918288L);
        text = StringDecoder.decode(-9120304310549885584L);
        color = StringDecoder.decode(-9120304314844852880L);
        url = StringDecoder.decode(-9120304319139820176L);
        dismissable = 0;
        isCustomBanner = false;
        type = 0;
    }

    public String getColor() {
        return color;
    }

    public String getId() {
        return id;
    }

    public String getImageBig() {
        return imageBig;
    }

    public String getImageSmall() {
        return imageSmall;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCustomBanner() {
        return isCustomBanner;
    }

    public boolean isDismissable() {
        return AppUtils.isTypeOne(dismissable);
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCustomBanner(boolean customBanner) {
        isCustomBanner = customBanner;
    }

    /**
     * Takes the raw integer, which isDismissable converts through AppUtils.isTypeOne when read.
     */
    public void setDismissable(int dismissable) {
        this.dismissable = dismissable;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageBig(String imageBig) {
        this.imageBig = imageBig;
    }

    public void setImageSmall(String imageSmall) {
        this.imageSmall = imageSmall;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
