package model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemHeader implements Serializable {
    @SerializedName("height")
    private int height;
    @SerializedName("id")
    private String id;
    @SerializedName("media_url")
    private String mediaUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;
    @SerializedName("width")
    private int width;

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Used when Gson reads a header; a missing width or height stays 0.
     */
    public ItemHeader() {
    }

    /**
     * For a header built in code: id, mediaUrl and title stay null.
     */
    public ItemHeader(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
