package com.valtevel.woworker.utils.exceptions;

/**
 * The server no longer accepts the user's session.
 */
public class AuthorizationException extends HappyException {

	/**
	 * When a message is given, it is the text the user sees.
	 */
	public AuthorizationException() {
		super();
	}

	public AuthorizationException(String message) {
		super(message);
	}
}
