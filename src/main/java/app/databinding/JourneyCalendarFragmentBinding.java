package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for the journey_calendar_fragment layout (res/layout/journey_calendar_fragment.xml), holding the views its users touch.
 */
public final class JourneyCalendarFragmentBinding {
    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    private JourneyCalendarFragmentBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static JourneyCalendarFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent only supplies layout params; attaching is separate and requires a non-null
     * parent when attachToParent is true.
     */
    public static JourneyCalendarFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.journey_calendar_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The root is cast first, so a root that is not a LinearLayout fails before the single
     * required child is checked.
     */
    public static JourneyCalendarFragmentBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView == null) return missing(rootView, R.id.recycler_view);
        return new JourneyCalendarFragmentBinding(rootView, recyclerView);
    }

    /**
     * Always throws; the return type only lets bind() write return missing(...).
     */
    private static JourneyCalendarFragmentBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
