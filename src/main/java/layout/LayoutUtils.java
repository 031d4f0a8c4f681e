package layout;

import android.view.View;
import android.view.ViewGroup;

/**
 * Fixes a view's size through its layout parameters.
 */
public final class LayoutUtils {

    private LayoutUtils() {
    }

    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
