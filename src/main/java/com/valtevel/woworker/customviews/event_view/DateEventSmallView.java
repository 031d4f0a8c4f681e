/*
 * A small date badge that inflates its layout into itself on construction and shows day, month and
 * year texts plus an optional icon. setDate parses the string with AppUtils.parseTriplet, tints
 * the container with the app's primary color and fills the three texts. setIconVisible shows or
 * hides the icon.
 */
package com.valtevel.woworker.customviews.event_view;

import app.databinding.DateEventSmallBinding;

import app.story2.EventDateInfo;

import strings.StringDecoder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

public class DateEventSmallView extends LinearLayout
{
    /**
     * Holds the bound child views so the rest of the class reaches them through one object. It is
     * built right after inflation because it reads every view from the binding.
     */
    public static class DateEventViews
    {
        ImageView iconView;
        LinearLayout container;
        TextViewCF dayText, monthText, yearText;

        public DateEventViews(DateEventSmallBinding binding)
        {
            this.container = binding.container;
            this.dayText = binding.dayText;
            this.monthText = binding.monthText;
            this.yearText = binding.yearText;
            this.iconView = binding.icon;
        }
    }

    private DateEventSmallBinding binding;
    private DateEventViews views;

    public DateEventSmallView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.initViews();
    }

    private void initViews()
    {
        // The attach flag is true, so the inflated children become children of this LinearLayout.
        // The views holder must be created after this call.
        this.binding = DateEventSmallBinding.inflate((LayoutInflater)this.getContext().getSystemService(StringDecoder.decode(-9120101605273383568L)), this, true);

        this.views = new DateEventViews(this.binding);
    }

    public void setIconVisible(boolean checked)
    {
        if (checked)
        {
            this.views.iconView.setVisibility(VISIBLE);
        } else
        {
            // GONE rather than INVISIBLE, so the hidden icon takes no space in the row.
            this.views.iconView.setVisibility(GONE);
        }
    }

    public void setDate(String date)
    {
        EventDateInfo eventDate = AppUtils.parseTriplet(date);

        // SRC_ATOP keeps the background's shape and alpha and paints the primary color over it.
        // Each call to setDate applies the tint again.
        this.views.container.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        this.views.dayText.setText(eventDate.getDay());
        this.views.monthText.setText(eventDate.getMonth());
        this.views.yearText.setText(eventDate.getYear());
    }
}
