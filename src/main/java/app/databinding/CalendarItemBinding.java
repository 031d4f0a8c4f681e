package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;

/** View binding for layout calendar_item.xml. */
public final class CalendarItemBinding {
    private final LinearLayout rootView;

    public final CalendarEvents calendarEvents;

    /**
     * Set only by bind, after the calendar view was found, so it is never null.
     */
    private CalendarItemBinding(LinearLayout rootView, CalendarEvents calendarEvents) {
        this.rootView = rootView;
        this.calendarEvents = calendarEvents;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CalendarItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CalendarItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching is done through addView, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.calendar_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CalendarItemBinding bind(View rootView) {
        int id;
        // The calendar view is the only required child, so any failure names calendar_events.
        missingId: {
            id = R.id.calendar_events;
            CalendarEvents calendarEvents = ViewBindings.findChildViewById(rootView, id);
            if (calendarEvents == null) {
                break missingId;
            }
            // The cast runs after the lookup, so a non-LinearLayout root fails with
            // ClassCastException, not a missing-view error.
            return new CalendarItemBinding((LinearLayout) rootView, calendarEvents);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
