package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for the journey_log_item layout (res/layout/journey_log_item.xml), holding the views its users touch.
 */
public final class JourneyLogItemBinding {
    private final LinearLayout rootView;

    public final TextView titleText;
    public final TextView dateText;

    private JourneyLogItemBinding(LinearLayout rootView, TextView titleText, TextView dateText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.dateText = dateText;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    public static JourneyLogItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach; the view is added here only when attachToParent is
     * true, and then parent must not be null or addView throws.
     */
    public static JourneyLogItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.journey_log_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static JourneyLogItemBinding bind(View view) {
        // Throws ClassCastException before any lookup if the layout's root is not a LinearLayout.
        LinearLayout rootView = (LinearLayout) view;
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
        if (titleText == null) return missing(rootView, R.id.title_text);
        TextView dateText = ViewBindings.findChildViewById(rootView, R.id.date_text);
        if (dateText == null) return missing(rootView, R.id.date_text);
        return new JourneyLogItemBinding(rootView, titleText, dateText);
    }

    /**
     * Always throws. The binding return type only lets bind write "return missing(...)".
     */
    private static JourneyLogItemBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
