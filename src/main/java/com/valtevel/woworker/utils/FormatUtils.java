package com.valtevel.woworker.utils;

/**
 * AppUtils under the name the clock and calendar use for formatting, with the elapsed-time text
 * and the placeholder filling they call.
 */
public abstract class FormatUtils extends AppUtils {

    /**
     * The template with its placeholder replaced by the value (fillPlaceholder).
     */
    public static String format(String template, String value) {
        return fillPlaceholder(template, value);
    }

    /**
     * Seconds as "MM:SS", or "H:MM:SS" from an hour on.
     */
    public static String formatElapsedTime(long seconds) {
        // 75 gives "01:15" and 3725 gives "1:02:05".
        return android.text.format.DateUtils.formatElapsedTime(seconds);
    }
}
