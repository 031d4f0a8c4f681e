package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;

/** View binding for layout calendar2.xml. */
public final class CalendarBinding2 {
    private final LinearLayout rootView;

    public final CalendarEvents calendarEvents;

    private CalendarBinding2(LinearLayout rootView, CalendarEvents calendarEvents) {
        this.rootView = rootView;
        this.calendarEvents = calendarEvents;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CalendarBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CalendarBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.calendar2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CalendarBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.calendar_events;
            CalendarEvents calendarEvents = ViewBindings.findChildViewById(rootView, id);
            if (calendarEvents == null) {
                break missingId;
            }
            return new CalendarBinding2((LinearLayout) rootView, calendarEvents);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
