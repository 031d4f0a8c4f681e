package helpers;

import android.content.res.Resources;

/**
 * Converts layout sizes given in dp to pixels of the current screen.
 */
public class DimensionUtils {

    public static int dpToPx(int dp) {
        // Uses the system display density and rounds to the nearest pixel, e.g. 6dp at density
        // 2.75 gives 16.5, so 17.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
