package com.valtevel.woworker.utils;

/**
 * AppUtils under the shorter name some screens use.
 */
public abstract class Utils extends AppUtils {
}
