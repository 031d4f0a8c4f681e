package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A file or folder entry in a document list, as the server sends it. The folder flag tells the two
 * apart.
 */
public class Document implements Serializable {
    @SerializedName("name")
    private String name;
    /**
     * This flag is read from "options_visible" but also has a setter, so the app can toggle it for
     * each item after loading.
     */
    @SerializedName("options_visible")
    private boolean optionsVisible;
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("date")
    private String date;
    @SerializedName("external_id")
    private String externalId;
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("id")
    private String id;
    @SerializedName("name_cache")
    private String nameCache;
    /**
     * The size is kept as the string the server sends. Nothing here converts it to a number.
     */
    @SerializedName("size")
    private String size;
    @SerializedName("user_id")
    private String userId;
    /**
     * These are permission flags. An absent key leaves the flag false.
     */
    @SerializedName("can_download")
    private boolean canDownload;
    @SerializedName("can_email")
    private boolean canEmail;
    @SerializedName("favourite")
    private boolean favourite;
    @SerializedName("folder")
    private boolean folder;

    public void setName(String name) {
        this.name = name;
    }

    public void setOptionsVisible(boolean optionsVisible) {
        this.optionsVisible = optionsVisible;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDate() {
        return date;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameCache() {
        return nameCache;
    }

    public String getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isCanDownload() {
        return canDownload;
    }

    public boolean isCanEmail() {
        return canEmail;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public boolean isFolder() {
        return folder;
    }

    public boolean isOptionsVisible() {
        return optionsVisible;
    }

}
