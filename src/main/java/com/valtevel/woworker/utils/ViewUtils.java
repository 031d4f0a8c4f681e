package com.valtevel.woworker.utils;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.Objects;

import app.media.ImageLoader;

/**
 * The view helpers of app.util.AppUtils (sizes in dp, drawables, text masks) under the name some
 * screens use, with the view tinting of AppUtils and the image loading they reach through it.
 */
public abstract class ViewUtils extends app.util.AppUtils {

    public static void tintCheckBox(CheckBox checkBox) {
        AppUtils.tintCheckBox(checkBox);
    }

    public static void tintEditTextWithColor(EditText editText, int color) {
        AppUtils.tintEditTextWithColor(editText, color);
    }

    /**
     * The view itself; a missing view (a binding without it) fails here rather than later.
     */
    public static <T> T checkNotNull(T view) {
        return Objects.requireNonNull(view);
    }

    /**
     * The image loader that fills the given view.
     */
    public static ImageLoader with(ImageView view) {
        return ImageLoader.getInstance(view.getContext()).forView(view);
    }
}
