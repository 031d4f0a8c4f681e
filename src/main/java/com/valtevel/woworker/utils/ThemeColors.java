package com.valtevel.woworker.utils;

/**
 * AppUtils under the name the screens use for the theme colours (primaryColor and the others,
 * set from the client's white label by applyThemeColors).
 */
public abstract class ThemeColors extends AppUtils {
}
