package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;

/**
 * View binding for res/layout/calendar.xml, holding the views its users touch.
 */
public final class CalendarBinding {
    private final LinearLayout rootView;

    public final TextView titleText;
    public final CalendarEvents calendar;
    public final ImageView closeButton;

    /**
     * Reached only from bind once the title, calendar and close button all exist, so none of these
     * fields is null.
     */
    private CalendarBinding(LinearLayout rootView, TextView titleText, CalendarEvents calendar, ImageView closeButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.calendar = calendar;
        this.closeButton = closeButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CalendarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CalendarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params during inflation. Attaching is a separate
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CalendarBinding bind(View rootView) {
        int id;
        // id tracks the current lookup, so a break leaves it naming the first absent view. The
        // exception reports only that one even if others are missing too.
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.calendar;
            CalendarEvents calendar = ViewBindings.findChildViewById(rootView, id);
            if (calendar == null) {
                break missingId;
            }
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            // The root must be a LinearLayout. Any other root fails here with ClassCastException
            // after all lookups passed.
            return new CalendarBinding((LinearLayout) rootView, titleText, calendar, closeButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
