/*
 * Holds the user periods Gson reads from "user_periods", together with an id and a title.
 * getUserPeriods swaps a null list for a stored empty one, so callers can iterate without a null
 * check.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.UserPeriod;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseUserPeriod extends BaseDto {

	@SerializedName("id")
	private int id = 0;

	/**
	 * The title starts with a decoded default that Gson overwrites when the key is present.
	 */
	@SerializedName("title")
	private String title = strings.StringDecoder.decode(-9120292619648905872L);

	@SerializedName("user_periods")
	private ArrayList<UserPeriod> userPeriods = new ArrayList<>();

	/**
	 * Constructor.
     */
	public ResponseUserPeriod() {
	
	}

	public ArrayList getUserPeriods() {
		if(userPeriods == null) {
			userPeriods = new ArrayList<>();
		}
		return userPeriods;
	}
}
