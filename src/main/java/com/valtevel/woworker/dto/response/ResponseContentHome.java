package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The groups that can be shown on the home screen.
 */
public class ResponseContentHome extends BaseDto implements Serializable {
    /**
     * Read from the JSON key "groups". When the key is absent, the field keeps this empty list.
     */
    @SerializedName("groups")
    private ArrayList<GroupContentHome> groups = new ArrayList<>();

    public ArrayList<GroupContentHome> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<GroupContentHome> groups) {
        this.groups = groups;
    }
}
