package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.GroupContentHome;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseGroupContentHome implements Serializable {
    @SerializedName("groups")
    private ArrayList<GroupContentHome> groups = new ArrayList<>();
    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;

    public void setGroups(ArrayList<GroupContentHome> groups) {
        this.groups = groups;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    // OTHER ContentHomeRepository.java:24 ContentHomeRepository is not abstract and does not override abstract method onResponseLoaded(ResponseGroupContentHome,String) in ResponseCallback | public class ContentHomeRepository implements ContentHomeDataSource, ContentHomeUpdateRequest.UpdateCallback,
}
