package frames;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.ProfileFrame;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.ViewUtils;

import app.media.ImageLoader;

/**
 * One choice of the profile frame picker: the frame's picture over its name. The chosen one is
 * outlined in the primary colour.
 */
public class FrameItemView extends LinearLayout {
    private final GradientDrawable outline = new GradientDrawable();

    public FrameItemView(Activity activity, ProfileFrame frame) {
        super(activity);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = ViewUtils.dpToPx(6);
        setPadding(padding, padding, padding, padding);

        ImageView image = new ImageView(activity);
        int size = ViewUtils.dpToPx(64);
        addView(image, new LayoutParams(size, size));
        // Empty frames and frames without a URL load no picture. The 64dp box stays, so every
        // choice keeps the same size.
        if (!frame.isEmptyFrame() && !TextUtils.isEmpty(frame.getUrl())) {
            ImageLoader.with(activity.getApplicationContext()).load(frame.getUrl()).into(image);
        }

        TextView name = new TextView(activity);
        name.setText(frame.getName());
        name.setGravity(Gravity.CENTER);
        addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        outline.setCornerRadius(ViewUtils.dpToPx(6));
        setBackground(outline);
        // Starts unselected, so the outline already has its stroke before any selection.
        setFrameSelected(false);
    }

    public void setFrameSelected(boolean selected) {
        setSelected(selected);
        // When unselected, the stroke keeps its 2dp width but is fully transparent, so selecting
        // changes only the colour. 2dp becomes e.g. 6px at density 3.
        outline.setStroke(ViewUtils.dpToPx(2), selected ? AppUtils.primaryColor : 0x00000000);
    }
}
