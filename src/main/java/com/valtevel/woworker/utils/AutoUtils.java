package com.valtevel.woworker.utils;

/**
 * AppUtils under the name some settings code uses for the autoplay setting (parseAutoplayState).
 */
public abstract class AutoUtils extends AppUtils {
}
