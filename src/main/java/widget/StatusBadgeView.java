/*
 * Shows a status label and an optional badge for a StatusItem in an inflated StatusBadgeBinding.
 * bind sets the label's text, text colour and background tint, then bindBadge decides the badge.
 * It is hidden when the badge is null or its colour is 0. A colour with no text gives a 5dp
 * coloured dot with decoded text; a colour with text gives a tinted badge with its own text and
 * text colour.
 */
package widget;

import app.util.AppUtils;
import app.databinding.StatusBadgeBinding;

import status.StatusBadge;
import status.StatusItem;


import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.widget.TextViewCompat;

import strings.StringDecoder;

public class StatusBadgeView extends LinearLayout {

    private StatusBadgeBinding binding;

    public StatusBadgeView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The inflater comes from the system service named by the decoded string; attachToParent
        // is true, so the layout becomes this view's child.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120100982503125648L));
        binding = StatusBadgeBinding.inflate(inflater, this, true);

        // Both texts auto-size uniformly between 12sp and 16sp in 1sp steps.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.statusText, 12, 16, 1, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.badgeText, 12, 16, 1, TypedValue.COMPLEX_UNIT_SP);
    }

    public void bind(StatusItem statusItem) {
        bindLabel(statusItem);
        bindBadge(statusItem.getBadge());
    }

    private void bindLabel(StatusItem statusItem) {
        binding.statusText.setText(statusItem.getText());
        binding.statusText.setTextColor(statusItem.getTextColor());

        // The colour tints the label's existing background drawable rather than replacing it.
        binding.statusText.getBackground().setColorFilter(statusItem.getBackgroundColor(), PorterDuff.Mode.SRC_ATOP);

    }

    private void bindBadge(StatusBadge badge) {
        if (badge == null ) {
            binding.badgeText.setVisibility(GONE);
            return;
        }

        // A colour of 0 counts as no badge, so a badge with text but colour 0 falls through to the
        // hidden case.
        if(badge.getColor() != 0 && badge.getText() == null ){
            binding.badgeText.setVisibility(VISIBLE);
            binding.badgeText.setText(StringDecoder.decode(-9120101051222602384L));
            // The existing layout params are resized in place to 5dp, converted to pixels by
            // AppUtils.dpToPx, which turns the badge into a small dot.
            binding.badgeText.getLayoutParams().width = AppUtils.dpToPx(5);
            binding.badgeText.getLayoutParams().height = AppUtils.dpToPx(5);
            binding.badgeText.getBackground().setColorFilter(badge.getColor(), PorterDuff.Mode.SRC_ATOP);
        }else if(badge.getColor() != 0 && badge.getText() != null ) {
            binding.badgeText.setVisibility(VISIBLE);
            binding.badgeText.getBackground().setColorFilter(badge.getColor(), PorterDuff.Mode.SRC_ATOP);
            binding.badgeText.setText(badge.getText());
            // Only the text variant sets a text colour, taken from the badge.
            binding.badgeText.setTextColor(badge.getTextColor());
        } else {
            binding.badgeText.setVisibility(GONE);
        }
    }


}
