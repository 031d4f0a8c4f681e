package app.util;

/**
 * AppUtils under the name some views use for sizes in dp (dpToPx).
 */
public abstract class DisplayUtils extends AppUtils {
}
