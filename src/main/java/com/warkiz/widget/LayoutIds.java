/*
 * Holds a single layout identifier constant, ISB_INDICATOR, for other code.
 */
package com.warkiz.widget;

public abstract class LayoutIds {
	public static final int ISB_INDICATOR = 2131493183;
}
