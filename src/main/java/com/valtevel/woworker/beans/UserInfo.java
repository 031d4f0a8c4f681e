package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One field of the user's profile as Gson maps it: its key, title and value, plus the flags that
 * decide whether the user sees it, edits it or may hide it.
 */
public class UserInfo implements Serializable {
    @SerializedName("verified")
    private boolean verified;
    /**
     * Underscored names mirror the JSON keys, and their getters keep the same spelling.
     */
    @SerializedName("document_id")
    private String document_id;
    @SerializedName("document_url")
    private String document_url;
    @SerializedName("icon")
    private String icon;
    @SerializedName("id_type_user_info")
    private int idTypeUserInfo;
    @SerializedName("key")
    private String key;
    @SerializedName("max_count")
    private int maxCount;
    @SerializedName("order")
    private int order;
    /**
     * Stays null when the JSON carries no parent.
     */
    @SerializedName("parent")
    private UserInfoParent parent;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private int type;
    @SerializedName("url")
    private String url;
    @SerializedName("user_info_id")
    private int userInfoId;
    @SerializedName("value")
    private String value;
    @SerializedName("value_info")
    private String valueInfo;
    /**
     * An absent key keeps this empty list, but an explicit JSON null makes Gson set the field to
     * null.
     */
    @SerializedName("values")
    private ArrayList<DefaultContent> values = new ArrayList<>();
    @SerializedName("editable_by_user")
    private boolean editableByUser;
    @SerializedName("hidden")
    private boolean hidden;
    @SerializedName("hidden_editable")
    private boolean hiddenEditable;
    @SerializedName("verifiable")
    private boolean verifiable;
    @SerializedName("visible_to_user")
    private boolean visibleToUser;

    /**
     * This is the only setter, so every other field keeps the value it was deserialized with.
     */
    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getDocument_id() {
        return document_id;
    }

    public String getDocument_url() {
        return document_url;
    }

    public String getIcon() {
        return icon;
    }

    public int getIdTypeUserInfo() {
        return idTypeUserInfo;
    }

    public String getKey() {
        return key;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getOrder() {
        return order;
    }

    public UserInfoParent getParent() {
        return parent;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getUserInfoId() {
        return userInfoId;
    }

    public String getValue() {
        return value;
    }

    public String getValueInfo() {
        return valueInfo;
    }

    public ArrayList<DefaultContent> getValues() {
        return values;
    }

    public boolean isEditableByUser() {
        return editableByUser;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isHiddenEditable() {
        return hiddenEditable;
    }

    public boolean isVerifiable() {
        return verifiable;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isVisibleToUser() {
        return visibleToUser;
    }

}
