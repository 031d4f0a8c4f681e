/*
 * Response for a chat's message list plus its create and videocall settings. Unlike most responses
 * here it does not extend BaseDto, so it has no status or message of its own.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.MsgChat;

import java.util.ArrayList;

public class ResponseChat {

	@SerializedName("messages")
	private ArrayList<MsgChat> messages = new ArrayList<>();

	@SerializedName("create_enabled")
	private int createEnabled;

	@SerializedName("create_restriction")
	private int createRestriction;

	@SerializedName("videocall_status")
	private int videocallStatus;

	public ResponseChat() {}

    public int getCreateRestriction() {
        return createRestriction;
    }

    public ArrayList<MsgChat> getMessages() {

		// A JSON null for "messages" is replaced by an empty list, which is kept.
		if(messages == null)
			messages = new ArrayList<>();

        return messages;
    }

    public int getVideocallStatus() {
        return videocallStatus;
    }

    /**
     * Creation is enabled only when the value is exactly 1, and an absent key leaves 0, which
     * reads as false.
     */
    public boolean isCreateEnabled(){
        return createEnabled == 1;
    }
}
