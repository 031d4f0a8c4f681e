/*
 * Draws one calendar day cell from an inflated CalendarDayBinding. bind shows the day number in a
 * colour: white on a primary-tinted background when selected, primary for today, else the given
 * colour. bindDimmed shows it in the given colour at half alpha and fades the whole view to half
 * opacity. Both then call bindDays, where request items from the CalendarRangeHelper turn the text
 * white and pick a background look, and other items supply a fallback tint. The selected look is
 * applied last, so it overrides everything else.
 */
package widget;

import app.calendar2.CalendarRangeHelper;
import app.databinding.CalendarDayBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import strings.StringDecoder;

public class CalendarDayView extends LinearLayout {

    private CalendarDayBinding binding;

    public CalendarDayView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // The inflater comes from the system service named by the decoded string; attachToParent
        // is true, so the layout becomes this LinearLayout's child.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120101055517569680L));
        binding = CalendarDayBinding.inflate(inflater, this, true);

        // The day text auto-sizes uniformly between 12sp and 16sp in 1sp steps.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.dayText, 12, 16, 1, TypedValue.COMPLEX_UNIT_SP);
    }

    public void bind(int day, CalendarRangeHelper calendarRangeHelper, boolean today, boolean selected, int color) {

        binding.dayText.setText(String.valueOf(day));

        if (selected) {
            binding.dayText.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
            binding.dayText.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            if (today) {
                binding.dayText.setTextColor(AppUtils.primaryColor);
            } else {
                binding.dayText.setTextColor(color);
            }
        }

        bindDays(calendarRangeHelper, selected);
    }

    public void bindDimmed(int day, CalendarRangeHelper calendarRangeHelper, int color, boolean today) {
        binding.dayText.setText(String.valueOf(day));
        // The text colour gets half alpha here and the whole view half opacity below, so the
        // number ends up more faded than the cell.
        binding.dayText.setTextColor(AppUtils.withAlpha(color, 0.5f));

        bindDays(calendarRangeHelper, today);

        setAlpha(0.5f);
    }

    private void bindDays(CalendarRangeHelper calendarRangeHelper, boolean selected) {
        // The fallback tint starts as a decoded default. Each non-request item overwrites it, so
        // the last such item's colour wins.
        String color = StringDecoder.decode(-9120101124237046416L);
        boolean isRequested = false;
        // Any item makes the day bold; with no items, only the selected check below runs.
        if (calendarRangeHelper.getItems().size() > 0) {
            binding.dayText.setTypeface(Typeface.DEFAULT_BOLD);
            for (CalendarDay calendarDay : (ArrayList<CalendarDay>) calendarRangeHelper.getItems()) {
                if (calendarDay.isRequest()) {
                    isRequested = true;
                    binding.dayText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));

                    // The helper maps this item to a position code within its range.
                    int type = calendarRangeHelper.getDayPosition(calendarDay);

                    // Position codes 1 to 4 pick the approved, pending, plain background and
                    // tint-only looks; any other value leaves the cell unstyled for that item.
                    if (type == 1) {
                        applyRequestApproved(calendarDay);
                    } else if (type == 3) {
                        applyBackground(calendarDay);
                    } else if (type == 2) {
                        applyRequestPending(calendarDay);
                    } else if (type == 4) {
                        applyColorFilter(calendarDay);
                    }
                } else {
                    color = calendarDay.getColor();
                }
            }

            // The fallback tint goes on the text background only when at least one request item
            // was seen. Color.parseColor throws IllegalArgumentException for a colour string it
            // cannot read.
            if (!TextUtils.isEmpty(color) && isRequested) {
                binding.dayText.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
            }

        }

        // Applied after the items, so a selected day always ends with white text on the primary
        // tint.
        if (selected) {
            binding.dayText.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
            binding.dayText.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        }

    }

    /**
     * Tints the text background, then replaces the whole cell background with the approved
     * drawable tinted in the item colour. An empty colour leaves the drawable untinted, and a
     * missing drawable clears the background.
     */
    private void applyRequestApproved(CalendarDay calendarDay) {
        applyColorFilter(calendarDay);
        Drawable requestApprovedBackground = ResourcesCompat.getDrawable(getResources(), R.drawable.calendar_request_approved_background, null);

        if (!TextUtils.isEmpty(calendarDay.getColor()) && requestApprovedBackground != null) {
            requestApprovedBackground.setColorFilter(Color.parseColor(calendarDay.getColor()), PorterDuff.Mode.SRC_ATOP);
        }

        binding.getRoot().setBackground(requestApprovedBackground);
    }

    /**
     * An empty colour leaves the current background in place.
     */
    private void applyBackground(CalendarDay calendarDay) {
        applyColorFilter(calendarDay);
        if (!TextUtils.isEmpty(calendarDay.getColor())) {
            binding.getRoot().setBackgroundColor(Color.parseColor(calendarDay.getColor()));
        }
    }

    /**
     * Same steps as applyRequestApproved, with the pending drawable.
     */
    private void applyRequestPending(CalendarDay calendarDay) {
        applyColorFilter(calendarDay);
        Drawable requestPendingBackground = ResourcesCompat.getDrawable(getResources(), R.drawable.calendar_request_pending_background, null);

        if (!TextUtils.isEmpty(calendarDay.getColor()) && requestPendingBackground != null) {
            requestPendingBackground.setColorFilter(Color.parseColor(calendarDay.getColor()), PorterDuff.Mode.SRC_ATOP);
        }

        binding.getRoot().setBackground(requestPendingBackground);
    }

    /**
     * An empty colour leaves the text background's tint untouched.
     */
    private void applyColorFilter(CalendarDay calendarDay) {
        if (!TextUtils.isEmpty(calendarDay.getColor())) {
            binding.dayText.getBackground().setColorFilter(Color.parseColor(calendarDay.getColor()), PorterDuff.Mode.SRC_ATOP);
        }
    }

}
