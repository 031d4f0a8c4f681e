package com.warkiz.widget;

public abstract class g_2 {
	/**
	 * These are compile-time constants that callers inline, so changing them needs callers
	 * recompiled.
	 */
	public static final int a = 2131231186;
	public static final int b = 2131231187;
}
