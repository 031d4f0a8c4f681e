package com.valtevel.woworker.utils;

/**
 * AppUtils under the name some screens use for filling the placeholders of translated texts.
 */
public abstract class TextFormatter extends AppUtils {
}
