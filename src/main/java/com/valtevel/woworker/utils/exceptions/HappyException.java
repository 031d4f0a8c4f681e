package com.valtevel.woworker.utils.exceptions;

/**
 * Base of the app's own errors: a failed request, a bad or refused server response, a lost
 * session. Its message is the text shown to the user.
 * Unchecked: the parsers raise it without a throws clause, and callers catch it around calls
 * that declare none.
 */
public class HappyException extends RuntimeException {

	/**
	 * Built this way, getMessage() returns null.
	 */
	public HappyException() {
		super();
	}

	public HappyException(String message) {
		super(message);
	}
}
