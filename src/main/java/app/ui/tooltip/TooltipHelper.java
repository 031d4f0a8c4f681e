/*
 * Shows a short-lived text label over a view: showTooltip adds a styled TextView to the anchor's
 * parent and fades it in over 300 ms. It then waits 1500 ms, fades out over 300 ms and removes the
 * label. The steps chain through animation end callbacks and a Handler post, so nothing needs to
 * be called after showTooltip. TooltipData carries the text and both colours.
 */
package app.ui.tooltip;

import com.valtevel.woworker.R;
import app.util.AppUtils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

public abstract class TooltipHelper {

    /**
     * Called from the fade-in end callback. The Handler binds to that thread's Looper, which for
     * animation callbacks is the UI thread.
     */
    static void scheduleHide(View view, TextView tooltipView) {
        postHide(view, tooltipView);
    }

    private static void postHide(View view, TextView tooltipView) {
        Handler handler = new Handler();
        handler.postDelayed(() -> hideView(view, tooltipView), 1500);
    }

    /**
     * The anchor's parent must be a ViewGroup, because the tooltip is added there and placed using
     * the anchor's own x and y in that parent. The first x, anchor x minus half the anchor width,
     * is used only until the tooltip has a measured width.
     */
    public static void showTooltip(final View view, TooltipData data) {
        final TextView tooltipView = new TextView(view.getContext());
        tooltipView.setText(TooltipData.getText(data));
        tooltipView.setTextColor(TooltipData.getTextColor(data));
        tooltipView.setX(view.getX() - (view.getWidth() / 2f));
        // The tooltip starts 25 dp above the anchor's top edge.
        tooltipView.setY(view.getY() - AppUtils.dpToPx(25));
        tooltipView.setPadding(AppUtils.dpToPx(8), AppUtils.dpToPx(2),
                AppUtils.dpToPx(8), AppUtils.dpToPx(2));

        Drawable background = view.getContext().getResources().getDrawable(R.drawable.important_badge_unread);
        background.setColorFilter(TooltipData.getBackgroundColor(data), PorterDuff.Mode.SRC_ATOP);
        tooltipView.setBackground(background);

        // After the first layout the tooltip width is known, so x is recomputed and the listener
        // removes itself so it runs only once. For an anchor x of 100 px, 24 dp = 48 px at density
        // 2 and a tooltip width of 60 px: x = 100 + 48 − 30 = 118.
        tooltipView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                float x = view.getX() + AppUtils.dpToPx(24) - (tooltipView.getWidth() / 2f);
                tooltipView.setX(x);
                tooltipView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        ViewGroup viewGroup = (ViewGroup) view.getParent();
        viewGroup.addView(tooltipView);

        fadeIn(view, tooltipView);
    }

    private static void hideView(View view, TextView tooltipView) {
        fadeOut(view, tooltipView);
    }

    private static void fadeIn(View view, TextView tooltipView) {
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(300);
        // fillAfter keeps the tooltip fully opaque after the fade ends, until fadeOut replaces the
        // animation.
        fadeIn.setFillAfter(true);

        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                scheduleHide(view, tooltipView);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        tooltipView.startAnimation(fadeIn);
    }

    private static void fadeOut(View view, TextView tooltipView) {
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(300);
        // fillAfter holds the tooltip at zero alpha when the fade ends, as the end callback
        // removes it.
        fadeOut.setFillAfter(true);

        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                // The tooltip's own parent is looked up at removal time, since the anchor may
                // have been detached by then.
                ViewGroup viewGroup = (ViewGroup) tooltipView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(tooltipView);
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        tooltipView.startAnimation(fadeOut);
    }

    /**
     * A holder with no setters, whose values are read through package-level static accessors that
     * take the instance as their argument.
     */
    public static class TooltipData {
        private String text;
        private int textColor;
        private int backgroundColor;

        public TooltipData(String text, int textColor, int backgroundColor) {
            this.text = text;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
        }

        static int getBackgroundColor(TooltipData data) {
            return data.backgroundColor;
        }

        static int getTextColor(TooltipData data) {
            return data.textColor;
        }

        static String getText(TooltipData data) {
            return data.text;
        }
    }

}
