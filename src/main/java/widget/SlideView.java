package widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DeviceUtils;
import com.valtevel.woworker.utils.AppUtils;

/**
 * Slide-to-confirm control of the working-hours dialog: a rounded track with two lines of text
 * and a round handle showing the clock icon. Dragging the handle to the far end confirms once
 * (OnDragSuccessListener); letting it go earlier sends it back. reset() brings the handle back
 * after a confirmation that did not go through.
 */
public class SlideView extends FrameLayout {

    /** Part of the track the handle has to cross for the drag to count. */
    private static final float CONFIRM_FRACTION = 0.9F;

    /**
     * Called at most once per drag, from the handle's touch handling on the UI thread.
     */
    public interface OnDragSuccessListener {
        void onDragSuccess();
    }

    /**
     * The two text lines shown on the track and the icon of the handle.
     */
    public static class SlideConfig {
        private final String topLabel;
        private final String bottomLabel;
        private final int iconRes;

        public SlideConfig(String topLabel, String bottomLabel, int iconRes) {
            this.topLabel = topLabel;
            this.bottomLabel = bottomLabel;
            this.iconRes = iconRes;
        }

        public String getTopLabel() {
            return topLabel;
        }

        public String getBottomLabel() {
            return bottomLabel;
        }

        public int getIconRes() {
            return iconRes;
        }
    }

    private final ImageView handle;
    private OnDragSuccessListener listener;
    /**
     * Set when a drag confirms. While it is set every touch is ignored, so only reset() makes a
     * second confirmation possible.
     */
    private boolean confirmed = false;
    /**
     * The raw X and the handle translation at ACTION_DOWN. Every move is measured against these
     * two.
     */
    private float touchStartX;
    private float handleStartX;

    public SlideView(Context context, SlideConfig config) {
        super(context);

        // 56dp track with 4dp padding, so the round handle is 56 - 8 = 48dp and fits inside it.
        int height = DeviceUtils.dpToPx(56);
        int padding = DeviceUtils.dpToPx(4);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
        setPadding(padding, padding, padding, padding);

        GradientDrawable track = new GradientDrawable();
        track.setShape(GradientDrawable.RECTANGLE);
        // Half the height as radius makes both track ends semicircles.
        track.setCornerRadius(height / 2F);
        track.setColor(AppUtils.secondaryColor);
        setBackground(track);

        LinearLayout labels = new LinearLayout(context);
        labels.setOrientation(LinearLayout.VERTICAL);
        labels.setGravity(Gravity.CENTER);
        labels.addView(createLabel(context, config.getTopLabel(), 15, Typeface.BOLD));
        labels.addView(createLabel(context, config.getBottomLabel(), 12, Typeface.NORMAL));
        // Added before the handle so the handle is drawn over the labels.
        addView(labels, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        int handleSize = height - padding * 2;
        GradientDrawable handleBackground = new GradientDrawable();
        handleBackground.setShape(GradientDrawable.OVAL);
        handleBackground.setColor(Color.WHITE);

        handle = new ImageView(context);
        handle.setBackground(handleBackground);
        handle.setImageResource(config.getIconRes());
        handle.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        handle.setPadding(padding * 2, padding * 2, padding * 2, padding * 2);
        handle.setOnTouchListener(this::onHandleTouch);
        addView(handle, new LayoutParams(handleSize, handleSize, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    private static TextView createLabel(Context context, String text, int sizeSp, int style) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setTextSize(sizeSp);
        label.setTypeface(null, style);
        label.setGravity(Gravity.CENTER);
        label.setSingleLine(true);
        return label;
    }

    public void setOnDragSuccessListener(OnDragSuccessListener listener) {
        this.listener = listener;
    }

    /**
     * Sends the handle back to the start and accepts a new drag.
     */
    public void reset() {
        // Cleared before the animation starts, so a drag caught mid-animation starts from the
        // handle's current position.
        confirmed = false;
        handle.animate().translationX(0F).setDuration(200L).start();
    }

    /** How far the handle can travel inside the track. */
    private float getTravel() {
        // Width minus paddings minus the handle, in pixels. For example, 300 - 4 - 4 - 48 = 244.
        // It is 0 before layout.
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight() - handle.getWidth());
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean onHandleTouch(View view, MotionEvent event) {
        if (confirmed) {
            return false;
        }
        float travel = getTravel();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen X, because the handle itself moves. Its own coordinates would shift
                // with every translation.
                touchStartX = event.getRawX();
                handleStartX = handle.getTranslationX();
                // Keeps a parent from taking over the gesture mid-drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float position = handleStartX + event.getRawX() - touchStartX;
                // Kept between the track start and the far end.
                handle.setTranslationX(Math.max(0F, Math.min(travel, position)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With travel 244, a drag counts from 219.6. The travel > 0 check stops an
                // unlaid-out track, where 0 >= 0, from confirming. A cancelled gesture past the
                // mark still confirms.
                if (travel > 0 && handle.getTranslationX() >= travel * CONFIRM_FRACTION) {
                    confirmed = true;
                    handle.setTranslationX(travel);
                    if (listener != null) {
                        listener.onDragSuccess();
                    }
                } else {
                    handle.animate().translationX(0F).setDuration(200L).start();
                }
                return true;
            default:
                // Other actions, such as extra pointers, are not consumed.
                return false;
        }
    }
}
