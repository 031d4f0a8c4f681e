package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.calendar.LaborCalendar;

/**
 * View binding for the labor_calendar_item layout (res/layout/labor_calendar_item.xml), holding the views its users touch.
 */
public final class LaborCalendarItemBinding {
    private final LinearLayout rootView;

    public final TextView titleText;
    public final TextView dateText;
    /**
     * Every field is non-null once bind returns, because bind throws instead of leaving one unset.
     */
    public final LaborCalendar laborCalendar;

    private LaborCalendarItemBinding(LinearLayout rootView, TextView titleText, TextView dateText, LaborCalendar laborCalendar) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.dateText = dateText;
        this.laborCalendar = laborCalendar;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LaborCalendarItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LaborCalendarItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching is done separately below, so the view
        // is bound the same way either way.
        View view = inflater.inflate(R.layout.labor_calendar_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks run in field order and stop at the first absent ID, so the exception names only that
     * one.
     */
    public static LaborCalendarItemBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
        if (titleText == null) return missing(rootView, R.id.title_text);
        TextView dateText = ViewBindings.findChildViewById(rootView, R.id.date_text);
        if (dateText == null) return missing(rootView, R.id.date_text);
        // The view under labor_calendar must be a LaborCalendar. Any other type fails with
        // ClassCastException on this assignment, not with the missing-view error.
        LaborCalendar laborCalendar = ViewBindings.findChildViewById(rootView, R.id.labor_calendar);
        if (laborCalendar == null) return missing(rootView, R.id.labor_calendar);
        return new LaborCalendarItemBinding(rootView, titleText, dateText, laborCalendar);
    }

    /**
     * Never returns normally. The message carries the full resource name of the absent ID.
     */
    private static LaborCalendarItemBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
