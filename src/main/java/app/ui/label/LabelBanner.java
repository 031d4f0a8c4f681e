/*
 * Builds a label banner: a RelativeLayout with a rounded-bottom background tinted in the primary
 * color, holding one bold, centered, shadowed TextView. The first measurement with a non-zero
 * width sizes both the text and the banner from that width through proportionalValue, and later
 * measurements no longer resize them.
 */
package app.ui.label;

import com.valtevel.woworker.R;
import app.util.AppUtils;

import layout.LayoutUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public class LabelBanner extends RelativeLayout {

    /**
     * Set after the one-time sizing; until then, each onMeasure tries again, so a pass with zero
     * width is simply skipped.
     */
    boolean measured = false;

    public LabelBanner(Context context, String labelText) {
        super(context);
        initLabel(labelText);
    }

    private void initLabel(String labelText) {
        TextView textView = new TextView(getContext());
        setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.rounded_bottom_background, null));
        // The tint captures the primary color value at construction time.
        setBackgroundTintList(ColorStateList.valueOf(com.valtevel.woworker.utils.AppUtils.primaryColor));
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.category_counter_selected));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // 12dp is converted to pixels and applied as a pixel size, so the text scales with screen
        // density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(12));
        textView.setGravity(Gravity.CENTER);
        textView.setText(labelText);
        // The shadow has radius 3 and a 2-pixel downward offset.
        textView.setShadowLayer(3, 0, 2, com.valtevel.woworker.utils.AppUtils.withAlpha(ContextCompat.getColor(getContext(), R.color.comment_entry_stroke), 0.3f));
        setPadding(AppUtils.dpToPx(8), 0, AppUtils.dpToPx(8), 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        setLayoutParams(layoutParams);
        // The child gets its own params object instead of sharing the banner's, so the two views'
        // layout settings stay independent.
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        textView.setLayoutParams(layoutParams);
        addView(textView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes the label once, to a 16:9 box of the measured width
        if (!measured) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (getChildCount() > 0 && width > 0) {
                // Index 0 is the TextView added in initLabel, which is the banner's only child.
                TextView textView = (TextView) getChildAt(0);
                int height = com.valtevel.woworker.utils.AppUtils.proportionalValue(width, 16, 9);
                textView.setHeight(height);
                LayoutUtils.setSize(this, width, height);
                bringChildToFront(textView);
                measured = true;
            }
        }
    }
}
