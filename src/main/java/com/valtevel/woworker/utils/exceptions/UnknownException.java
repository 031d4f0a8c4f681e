/*
 * An exception whose constructor passes a message translated once at class load and shared by all
 * instances.
 */
package com.valtevel.woworker.utils.exceptions;

import strings.StringDecoder;

import app.util.LanguageManager;

public class UnknownException extends HappyException {
	private static String message = LanguageManager.translate(StringDecoder.decode(-9120188174634201744L));

	public UnknownException() {
		super(message);
	}
}
