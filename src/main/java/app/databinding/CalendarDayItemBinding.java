package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for the calendar_day_item layout (res/layout/calendar_day_item.xml), holding the views its users touch.
 */
public final class CalendarDayItemBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;
    public final TextView titleView;
    public final TextView statusView;
    public final TextView commentView;

    private CalendarDayItemBinding(LinearLayout rootView, LinearLayout container, TextView titleView, TextView statusView, TextView commentView) {
        this.rootView = rootView;
        this.container = container;
        this.titleView = titleView;
        this.statusView = statusView;
        this.commentView = commentView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CalendarDayItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CalendarDayItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. attachToParent true with a null parent fails
        // in addView.
        View view = inflater.inflate(R.layout.calendar_day_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CalendarDayItemBinding bind(View view) {
        // The root is cast before any lookup, so a wrong root type fails with ClassCastException
        // before missing children are reported.
        LinearLayout rootView = (LinearLayout) view;
        // Lookups cover the root's descendants only and stop at the first absent view. All four
        // views are required.
        LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        if (container == null) return missing(rootView, R.id.container);
        TextView titleView = ViewBindings.findChildViewById(rootView, R.id.title_view);
        if (titleView == null) return missing(rootView, R.id.title_view);
        TextView statusView = ViewBindings.findChildViewById(rootView, R.id.status_view);
        if (statusView == null) return missing(rootView, R.id.status_view);
        TextView commentView = ViewBindings.findChildViewById(rootView, R.id.comment_view);
        if (commentView == null) return missing(rootView, R.id.comment_view);
        return new CalendarDayItemBinding(rootView, container, titleView, statusView, commentView);
    }

    /**
     * Always throws. The binding return type just lets bind write return missing(...).
     */
    private static CalendarDayItemBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
