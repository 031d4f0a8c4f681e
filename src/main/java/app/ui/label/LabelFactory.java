/*
 * Creates a standalone label TextView styled like LabelBanner's text: bold, centered and shadowed,
 * but without the banner background. Its layout params target a RelativeLayout parent, with full
 * width, wrapped height, vertical centering and 8dp side margins.
 */
package app.ui.label;

import com.valtevel.woworker.R;
import app.util.AppUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Being abstract, the class cannot be instantiated; createLabel is called statically.
 */
public abstract class LabelFactory {

    public static View createLabel(Context context, String labelText) {
        TextView textView = new TextView(context);
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.category_counter_selected));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // The dp value is converted to pixels and applied as a pixel size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(12));
        textView.setGravity(Gravity.CENTER);
        textView.setText(labelText);
        // The shadow has radius 3 and a 2-pixel downward offset, and its color comes from the
        // stroke color with 0.3 passed as alpha.
        textView.setShadowLayer(3, 0, 2, com.valtevel.woworker.utils.AppUtils.withAlpha(ContextCompat.getColor(textView.getContext(), R.color.comment_entry_stroke), 0.3f));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // CENTER_VERTICAL and the margins take effect only when the label is added to a
        // RelativeLayout.
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMargins(AppUtils.dpToPx(8), 0, AppUtils.dpToPx(8), 0);
        textView.setLayoutParams(layoutParams);
        return textView;
    }
}
