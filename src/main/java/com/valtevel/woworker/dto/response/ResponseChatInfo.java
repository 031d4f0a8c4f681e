package com.valtevel.woworker.dto.response;

import K4.c_2;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

/**
 * Only the videocall status is exposed here, while the other fields are filled by deserialization
 * and never read in this class.
 */
public class ResponseChatInfo extends BaseDto {

    @c_2("videocall_status")
    private int videocallStatus;
    @c_2("name")
    private String name;
    @c_2("id")
    private String id;
    @c_2("icon")
    private String icon;
    @c_2("users")
    private ArrayList<Coworker> users;

    public ResponseChatInfo(){
        this.videocallStatus = 0;
        this.users = new ArrayList<>();
    }

    public int getVideocallStatus() {
        return videocallStatus;
    }
}
