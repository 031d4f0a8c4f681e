package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/calendar_month.xml, holding the views its users touch.
 */
public final class CalendarMonthBinding {
    private final RelativeLayout rootView;

    public final ImageView prevButton;
    public final TextView titleText;
    public final ImageView nextButton;
    public final GridLayout grid;

    /**
     * Only bind calls this constructor, and only with all four views non-null.
     */
    private CalendarMonthBinding(RelativeLayout rootView, ImageView prevButton, TextView titleText, ImageView nextButton, GridLayout grid) {
        this.rootView = rootView;
        this.prevButton = prevButton;
        this.titleText = titleText;
        this.nextButton = nextButton;
        this.grid = grid;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static CalendarMonthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CalendarMonthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching still applies its layout params. A null
        // parent is allowed only when attachToParent is false.
        View root = inflater.inflate(R.layout.calendar_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CalendarMonthBinding bind(View rootView) {
        int id;
        // Each step stores its id first, so a break leaves id at the first missing view. If
        // prev_button is absent, prev_button is reported even when the grid is missing too.
        missingId: {
            id = R.id.prev_button;
            ImageView prevButton = ViewBindings.findChildViewById(rootView, id);
            if (prevButton == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.next_button;
            ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            id = R.id.grid;
            GridLayout grid = ViewBindings.findChildViewById(rootView, id);
            if (grid == null) {
                break missingId;
            }
            // The root must be a RelativeLayout. The cast happens only after all four children
            // were found.
            return new CalendarMonthBinding((RelativeLayout) rootView, prevButton, titleText, nextButton, grid);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
