package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout filter.xml. */
public final class FilterBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;
    public final AppCompatSpinner filterSpinner;
    /**
     * Declared as plain View, so a view of any type with the filter_background ID satisfies bind.
     */
    public final View filterBackground;

    private FilterBinding(LinearLayout rootView, LinearLayout container, AppCompatSpinner filterSpinner, View filterBackground) {
        this.rootView = rootView;
        this.container = container;
        this.filterSpinner = filterSpinner;
        this.filterBackground = filterBackground;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. Adding after an unattached inflate
     * makes the result the layout root rather than parent.
     */
    public static FilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each failed lookup breaks out of the labeled block with id still set to that lookup's ID, so
     * one throw site reports exactly which view is missing.
     */
    public static FilterBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.filter_spinner;
            AppCompatSpinner filterSpinner = ViewBindings.findChildViewById(rootView, id);
            if (filterSpinner == null) {
                break missingId;
            }
            id = R.id.filter_background;
            View filterBackground = ViewBindings.findChildViewById(rootView, id);
            if (filterBackground == null) {
                break missingId;
            }
            // The LinearLayout cast happens only after all three views are found.
            return new FilterBinding((LinearLayout) rootView, container, filterSpinner, filterBackground);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
