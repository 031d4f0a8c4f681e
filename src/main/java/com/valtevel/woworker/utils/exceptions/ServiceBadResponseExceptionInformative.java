package com.valtevel.woworker.utils.exceptions;

import org.json.JSONArray;

/**
 * A refused request whose answer carries, beside the message, an array with more information.
 */
public class ServiceBadResponseExceptionInformative extends ServiceBadResponseException {

	private final JSONArray information;

	public ServiceBadResponseExceptionInformative(String message, JSONArray information) {
		super(message);
		// The same array reference is kept and returned by getInformation; it may be null.
		this.information = information;
	}

	public JSONArray getInformation() {
		return information;
	}
}
