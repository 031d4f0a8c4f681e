/*
 * Carries a host coworker and a meeting room from the "host" and "meeting_room" keys; both stay
 * null when the key is absent, since no constructor sets them.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.BaseDto;

public class ResponseMeetinTelleLia extends BaseDto {

    @SerializedName("host")
    Coworker host;

    @SerializedName("meeting_room")
    MeetingRoom meetingRoom;

    public Coworker getHost() {
        return host;
    }

    public MeetingRoom getMeetingRoom() {
        return meetingRoom;
    }

}
