/*
 * Describes a link preview: title, description, source URL, image URL, and the image's size, width
 * and height.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.dto.BaseDto;
import strings.StringDecoder;

public class ResponsePreview extends BaseDto {

    /**
     * Field initializers run before the constructor body, which then overwrites title, description
     * and url. Only image keeps its initial value when the object is built through the
     * constructor.
     */
    @SerializedName("title")
    private String title = StringDecoder.decode(-9120292997606027920L);

    @SerializedName("description")
    private String description = StringDecoder.decode(-9120293001900995216L);

    @SerializedName("source")
    private String url = StringDecoder.decode(-9120293006195962512L);

    @SerializedName("image")
    private String image = StringDecoder.decode(-9120293010490929808L);

    @SerializedName("image_size")
    private int imageSize;

    @SerializedName("image_width")
    private int imageWidth;

    @SerializedName("image_height")
    private int imageHeight;

    /**
     * Image size, width and height start at zero; no constructor argument sets any of the image
     * fields.
     */
    public ResponsePreview(String title, String description, String url) {
        super();
        this.title = title;
        this.description = description;
        this.url = url;
        this.imageSize = 0;
        this.imageWidth = 0;
        this.imageHeight = 0;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageSize() {
        return imageSize;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public String getUrl() {
        return url;
    }

    /**
     * url is the only field with a setter, and it maps to the "source" key, not to "url".
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

}
