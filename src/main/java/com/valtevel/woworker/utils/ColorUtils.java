package com.valtevel.woworker.utils;

/**
 * AppUtils under the name the ticket screens use for colours, with the alpha helper they call.
 */
public abstract class ColorUtils extends AppUtils {

    /**
     * The colour with the given alpha (0-255).
     */
    public static int setAlphaComponent(int color, int alpha) {
        // An alpha outside 0-255 throws IllegalArgumentException. The colour's RGB part is kept.
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }
}
