package com.valtevel.woworker.utils;

import android.text.TextUtils;

/**
 * The check for a text with content, under the name the wall screens use.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNotEmpty(CharSequence text) {
        // Only null and "" count as empty; a text of spaces has content.
        return !TextUtils.isEmpty(text);
    }
}
