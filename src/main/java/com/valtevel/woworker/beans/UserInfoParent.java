package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The group a profile field belongs to, with a number that orders the group, read as sent.
 */
public class UserInfoParent implements Serializable {
    /**
     * A string, unlike the int ids used in UserInfo.
     */
    @SerializedName("parent_id")
    private String parentId;
    @SerializedName("parent_name")
    private String parentName;
    @SerializedName("parent_order")
    private int parentOrder;

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public int getParentOrder() {
        return parentOrder;
    }

}
