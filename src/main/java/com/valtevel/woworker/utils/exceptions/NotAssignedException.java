package com.valtevel.woworker.utils.exceptions;

/**
 * The requested item is not assigned to the user.
 */
public class NotAssignedException extends HappyException {

	/**
	 * No message, so getMessage() returns null.
	 */
	public NotAssignedException() {
		super();
	}
}
