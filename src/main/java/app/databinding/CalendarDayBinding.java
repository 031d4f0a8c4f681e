package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/calendar_day.xml, holding the views its users touch.
 */
public final class CalendarDayBinding {
    private final LinearLayout rootView;

    public final TextView dayText;

    private CalendarDayBinding(LinearLayout rootView, TextView dayText) {
        this.rootView = rootView;
        this.dayText = dayText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CalendarDayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CalendarDayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. If attachToParent is true it must be
        // non-null.
        View root = inflater.inflate(R.layout.calendar_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CalendarDayBinding bind(View rootView) {
        int id;
        // With a single required view, any failure reports day_text.
        missingId: {
            id = R.id.day_text;
            TextView dayText = ViewBindings.findChildViewById(rootView, id);
            if (dayText == null) {
                break missingId;
            }
            // A non-LinearLayout root fails here with ClassCastException, but only after day_text
            // was found.
            return new CalendarDayBinding((LinearLayout) rootView, dayText);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
