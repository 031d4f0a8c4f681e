package com.warkiz.widget;

/**
 * Constants only; abstract, so it cannot be instantiated directly.
 */
public abstract class DrawableIds {
	/**
	 * These are compile-time constants that callers inline, so changing them needs callers
	 * recompiled.
	 */
	public static final int ISB_INDICATOR_ROUNDED_CORNERS = 2131231186;
	public static final int ISB_INDICATOR_SQUARE_CORNERS = 2131231187;
}
