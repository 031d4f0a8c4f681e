package com.valtevel.woworker.utils;

import android.widget.EditText;

/**
 * AppUtils under the name some screens use for theming their views.
 */
public abstract class ThemeUtils extends AppUtils {

    /**
     * Gives a search field the theme colour (cursor, handles, underline).
     */
    public static void styleSearchField(EditText searchField) {
        tintEditText(searchField);
    }
}
