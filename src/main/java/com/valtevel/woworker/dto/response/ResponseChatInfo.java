/*
 * Response describing a chat by name, id, icon, member list and videocall status, of which only
 * the status has a getter.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseChatInfo extends BaseDto {

    @SerializedName("videocall_status")
    private int videocallStatus;
    @SerializedName("name")
    private String name;
    @SerializedName("id")
    private String id;
    @SerializedName("icon")
    private String icon;
    @SerializedName("users")
    private ArrayList<Coworker> users;

    /**
     * Sets the status to 0 and the members to an empty list, while name, id and icon stay null
     * unless the JSON has them.
     */
    public ResponseChatInfo(){
        this.videocallStatus = 0;
        this.users = new ArrayList<>();
    }

    public int getVideocallStatus() {
        return videocallStatus;
    }
}
