package com.valtevel.woworker.utils;

/**
 * AppUtils under the name the video lists use for the autoplay setting (parseAutoplayState).
 */
public abstract class AutoplayUtils extends AppUtils {
}
