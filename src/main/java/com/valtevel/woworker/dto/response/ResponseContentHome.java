package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.GroupContentHome;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseContentHome implements Serializable {
    @SerializedName("groups")
    private ArrayList<GroupContentHome> groups = new ArrayList<>();

    public ArrayList<GroupContentHome> getGroups() {
        return groups;
    }

    // OTHER ContentHomeRepository.java:52 incompatible types: ResponseGroupContentHome cannot be converted to ResponseContentHome | response = ResponseParser.parseGroupContentHome(sData);
}
