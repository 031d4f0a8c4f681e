package com.warkiz.widget;

public abstract class h_2 {
	/**
	 * These are compile-time constants that callers inline, so changing them needs callers
	 * recompiled.
	 */
	public static final int a = 2131297009;
	public static final int b = 2131297010;
	public static final int c = 2131297022;
}
