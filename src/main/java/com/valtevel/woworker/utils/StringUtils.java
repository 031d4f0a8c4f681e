package com.valtevel.woworker.utils;

import android.text.TextUtils;

/**
 * AppUtils under the name some screens use for texts, with the check for a text with content.
 */
public abstract class StringUtils extends AppUtils {

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }
}
