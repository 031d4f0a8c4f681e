package com.warkiz.widget;

/**
 * Constants only; abstract, so it cannot be instantiated directly.
 */
public abstract class ViewIds {
	/**
	 * These are compile-time constants that callers inline, so changing them needs callers
	 * recompiled.
	 */
	public static final int INDICATOR_ARROW = 2131297009;
	public static final int INDICATOR_CONTAINER = 2131297010;
	public static final int ISB_PROGRESS = 2131297022;
}
