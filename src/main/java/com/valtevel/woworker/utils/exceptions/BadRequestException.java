package com.valtevel.woworker.utils.exceptions;

/**
 * The request could not be made: no valid session, or the server answered with an error code.
 */
public class BadRequestException extends HappyException {

	/**
	 * No message, so getMessage() returns null.
	 */
	public BadRequestException() {
		super();
	}
}
