/*
 * Small badge view: a RelativeLayout with the label drawable as background and one bold TextView,
 * both built in code by the constructor. Callers set its text and colors afterwards through
 * bindContent.
 */
package app.ui.badge;


import app.util.AppUtils;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;

public class LabelView extends RelativeLayout {

    private TextView label;

    public LabelView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.label, null));
        // The same 6 dp padding on all four sides, converted to pixels for the screen density.
        setPadding(AppUtils.dpToPx(6),
                AppUtils.dpToPx(6),
                AppUtils.dpToPx(6),
                AppUtils.dpToPx(6));
        addLabel();
    }

    private void addLabel() {
        // The TextView is kept in a field so bindContent can change its text and color later.
        label = new TextView(getContext());
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        label.setLayoutParams(layoutParams);
        label.setTypeface(Typeface.DEFAULT_BOLD);
        addView(label);
    }

    /**
     * Both color arguments are color resource ids, not packed colors, because they go through
     * getResources().getColor. The color filter tints the background drawable that init set.
     */
    public void bindContent(String labelText, int backgroundColor, int textColor) {
        label.setText(labelText);
        label.setTextColor(getResources().getColor(textColor));
        getBackground().setColorFilter(getResources().getColor(backgroundColor), PorterDuff.Mode.SRC_ATOP);
    }
}
