package com.valtevel.woworker.utils;

/**
 * AppUtils under the name the what's-up screen uses for building its fixed categories.
 */
public abstract class CategoryFactory extends AppUtils {
}
