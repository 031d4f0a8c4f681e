package com.valtevel.woworker.utils.exceptions;

/**
 * The server answered, but refused the request; the message is the one the server sent.
 */
public class ServiceBadResponseException extends HappyException {

	/**
	 * A message is required, because the server's text is what the user sees.
	 */
	public ServiceBadResponseException(String message) {
		super(message);
	}
}
