/*
 * Holds chat messages waiting to be sent, in the order they were added, in a list that Gson maps
 * to and from "messages".
 */
package com.valtevel.woworker.db;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.MsgChat;

import java.util.ArrayList;

public class ChatDB {

	@SerializedName("messages")
	private ArrayList<MsgChat> unsentMessages = new ArrayList<MsgChat>();

	public ChatDB() {

	}

	public void addUnsentMessage(MsgChat msg) {
		this.unsentMessages.add(msg);
	}

	/**
	 * Returns the live list itself, not a copy.
	 */
	public ArrayList<MsgChat> getUnsentMessages() {
		return this.unsentMessages;
	}

	/**
	 * Removes only the first equal element and does nothing when msg is absent.
	 */
	public void removeUnsentMessage(MsgChat msg) {
		this.unsentMessages.remove(msg);
	}
	
}
