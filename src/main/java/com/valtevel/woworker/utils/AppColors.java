package com.valtevel.woworker.utils;

/**
 * AppUtils under the name some screens use for the theme colours (primaryColor, secondaryColor,
 * tertiaryColor).
 */
public abstract class AppColors extends AppUtils {
}
