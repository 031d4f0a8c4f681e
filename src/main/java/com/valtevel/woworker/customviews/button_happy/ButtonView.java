/*
 * A horizontally centred LinearLayout that inflates a button layout with a container, an icon and
 * a label, and offers setters that restyle those inner views. Clicks on the container pass through
 * a one-second throttle before reaching the caller's listener. Icons set with either icon method
 * are tinted with the same colour resource that applyStyle gives the label.
 */
package com.valtevel.woworker.customviews.button_happy;

import com.valtevel.woworker.R;
import app.databinding.ButtonViewBinding;

import app.util.AppUtils;
import app.media.ImageLoader;

import strings.StringDecoder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ButtonView extends LinearLayout {

    /**
     * Assigned once in initViews, so every setter relies on a constructor having run first.
     */
    private ButtonViewHolder binding;

    /**
     * Copies the three inner view references out of the generated binding, so the rest of the
     * class works only with these fields.
     */
    public static class ButtonViewHolder {

        LinearLayout container;
        ImageView icon;
        TextView label;

        public ButtonViewHolder(ButtonViewBinding binding) {
            this.container = binding.buttonLayout;
            this.icon = binding.buttonIcon;
            this.label = binding.buttonText;
        }

    }

    /**
     * Elapsed-realtime milliseconds of the last click that was passed on. It starts at 0, so the
     * first click goes through once the clock is past 1000 ms.
     */
    private long lastClickTime = 0;

    public ButtonView(Context context) {
        super(context);
        initViews();
    }

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Passing true attaches the inflated layout to this view, so the container becomes its
        // child.
        ButtonViewBinding binding = ButtonViewBinding.inflate(
                (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120131412346417808L)), this, true);
        setGravity(Gravity.CENTER_HORIZONTAL);
        this.binding = new ButtonViewHolder(binding);
        this.binding.container.setElevation(AppUtils.dpToPx(4));
    }

    // Ignores clicks that arrive less than a second after the previous one
    private void dispatchClick(final View.OnClickListener listener, View v) {
        // Dropped clicks leave lastClickTime unchanged, so the window counts from the last
        // accepted click. For example, with accepted clicks at 5000 and 5600, the second is
        // dropped; one at 6100 passes because 6100 - 5000 = 1100.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        listener.onClick(v);
    }

    public void setThrottledClickListener(final View.OnClickListener listener) {
        // The listener is registered on the inner container. A plain setOnClickListener on this
        // view would bypass the throttle.
        binding.container.setOnClickListener(v -> dispatchClick(listener, v));
    }

    public void setTextColor(int color) {
        binding.label.setTextColor(color);
    }

    /**
     * Gives the label the colour that icons on the button get (see setIcon), so it reads on the
     * button's colour.
     */
    public void applyStyle() {
        binding.label.setTextColor(getContext().getResources().getColor(R.color.category_counter_selected));
    }

    public void resetMinimumWidth() {
        // A minimum width of 0 lets the container shrink to its content.
        binding.container.setMinimumWidth(0);
    }

    public void setColorButton(int color) {
        // SRC_ATOP tints the existing background drawable while keeping its shape.
        binding.container.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        // The shadow colour setters exist only from API 28. Older versions keep the default
        // shadow.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            binding.container.setOutlineSpotShadowColor(color);
            binding.container.setOutlineAmbientShadowColor(color);
        }
    }

    public void setIcon(Drawable iconDrawable) {
        // The tinted icon is drawn at the label's left edge at its intrinsic size, not in the
        // separate ImageView.
        iconDrawable.setColorFilter(getContext().getResources().getColor(R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);
        binding.label.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
    }

    public void setIconDrawable(Drawable iconDrawable) {
        // Unlike setIcon, this uses the dedicated ImageView and makes it visible.
        binding.icon.setVisibility(VISIBLE);
        iconDrawable.setColorFilter(getContext().getResources().getColor(R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);
        binding.icon.setImageDrawable(iconDrawable);
    }

    public void setIconUrl(String iconDrawable) {
        binding.icon.setVisibility(VISIBLE);
        if (getContext() != null) {
            // The image loads asynchronously through the application context. The icon view is
            // made visible even when there is no context to load with.
            ImageLoader.with(getContext().getApplicationContext())
                    .load(iconDrawable)
                    .into(binding.icon);
        }
    }

    public void setInternalMargin(int margin) {
        LinearLayout.LayoutParams lParams = (LayoutParams) binding.container.getLayoutParams();
        // The horizontal margin comes from the argument, while the vertical margins are fixed at
        // 12 dp.
        lParams.setMargins(margin, AppUtils.dpToPx(12), margin, AppUtils.dpToPx(12));
    }

    public void setText(String text) {
        binding.label.setText(text);
        // The label is re-centred on every call.
        binding.label.setGravity(Gravity.CENTER);
    }
}
