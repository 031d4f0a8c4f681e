package com.valtevel.woworker.dto.response;

import K4.c_2;

import com.valtevel.woworker.beans.MsgChat;

import java.util.ArrayList;

/**
 * Chat response. It does not extend BaseDto, so it carries no status or msg.
 */
public class ResponseChat {

	@c_2("messages")
	private ArrayList<MsgChat> messages = new ArrayList<>();

	@c_2("create_enabled")
	private int createEnabled;

	@c_2("create_restriction")
	private int createRestriction;

	@c_2("videocall_status")
	private int videocallStatus;

	public ResponseChat() {}

    public int getCreateRestriction() {
        return createRestriction;
    }

    /**
     * A null list coming from the JSON is replaced, so callers always get a list back.
     */
    public ArrayList getMessages() {

		if(messages == null)
			messages = new ArrayList<>();

        return messages;
    }

    public int getVideocallStatus() {
        return videocallStatus;
    }

    /**
     * Only an exact value of 1 enables message creation.
     */
    public boolean isCreateEnabled(){
        return createEnabled == 1;
    }
}
