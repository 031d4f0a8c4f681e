/*
 * Holds the meeting rooms from the "meeting_room_list" key, starting with an empty list so callers
 * get a list even when the key is absent.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseMeetinRoomWall extends BaseDto {

    @SerializedName("meeting_room_list")
    ArrayList<MeetingRoom> meetingRoomList = new ArrayList<>();

    public ArrayList getMeetingRoomList() {
        // A JSON null can still clear the field, so the getter recreates it.
        if (meetingRoomList == null) {
            meetingRoomList = new ArrayList<>();
        }
        return meetingRoomList;
    }
}
