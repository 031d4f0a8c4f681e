package com.warkiz.widget;

import android.content.Context;

/**
 * Size conversion of the seek bar's drawing code: a length in dp to whole pixels of the screen.
 */
public abstract class SizeUtils {

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the int cast rounds to the nearest pixel. At density 1.5, 3 dp is 4.5,
		// which gives 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
	}
}
