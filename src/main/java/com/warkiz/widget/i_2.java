package com.warkiz.widget;

public abstract class i_2 {
	/**
	 * This is a compile-time constant that callers inline, so changing it needs callers
	 * recompiled.
	 */
	public static final int a = 2131493183;
}
