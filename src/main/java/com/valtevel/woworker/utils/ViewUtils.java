package com.valtevel.woworker.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Objects;

import app.util.ClickableLinkSpan;

/**
 * AppUtils (theme colours, view tinting) under the name some screens use, with the view helpers
 * of app.util.AppUtils they call (sizes in dp, drawables, clickable text).
 */
public abstract class ViewUtils extends AppUtils {

    public static int dpToPx(int dp) {
        return app.util.AppUtils.dpToPx(dp);
    }

    public static Drawable loadDrawable(Context context, int position) {
        return app.util.AppUtils.loadDrawable(context, position);
    }

    public static void attachDateMaskWithValues(Activity activity, TextView target,
                                                ClickableLinkSpan.OnSpanClickListener listener, ArrayList values) {
        // Passes the same arguments to attachLinksWithMentions. values is a raw list, handed on
        // unchanged.
        app.util.AppUtils.attachLinksWithMentions(activity, target, listener, values);
    }

    /**
     * The view itself; a missing view (a binding without it) fails here rather than later.
     */
    public static <T> T checkNotNull(T view) {
        // Throws NullPointerException without a message; otherwise returns the same reference.
        return Objects.requireNonNull(view);
    }
}
