/*
 * Static helpers for pixel conversion and screen size that return 0 instead of failing when the
 * context is null.
 */
package app.display;

import strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public abstract class ScreenUtils {

    public static int dpToPx(Context context, int dp) {
        int result = 0;
        if (context != null) {
            Display display = ((WindowManager) context.getSystemService(StringDecoder.decode(-9120326914962764432L))).getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            float density = metrics.density;
            // Adding 0.5 before the int cast rounds to the nearest pixel. At density 2.625, 10 dp
            // gives 26.25, then 26.75, then 26.
            result = (int) (dp * density + 0.5f);
        }

        return result;
    }

    public static int getScreenHeight(Context context) {
        int result = 0;
        if (context != null) {
            // The context must be an Activity, or the cast throws ClassCastException.
            Activity act = (Activity) context;
            Point size = new Point();
            act.getWindowManager().getDefaultDisplay().getSize(size);
            result = size.y;
        }

        return result;
    }

    public static int getScreenWidth(Context context) {
        int result = 0;
        if (context != null) {
            Activity act = (Activity) context;
            Point size = new Point();
            act.getWindowManager().getDefaultDisplay().getSize(size);
            // Takes the x of the default display's size, while getScreenHeight takes the y.
            result = size.x;
        }

        return result;
    }
}
