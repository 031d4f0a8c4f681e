package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout item_group_toggle.xml. */
public final class ItemGroupToggleBinding {
    private final LinearLayout rootView;

    public final ImageView icon;
    public final Switch toggle;

    private ItemGroupToggleBinding(LinearLayout rootView, ImageView icon, Switch toggle) {
        this.rootView = rootView;
        this.icon = icon;
        this.toggle = toggle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemGroupToggleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemGroupToggleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only supplies layout params, then attaches by hand;
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_group_toggle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGroupToggleBinding bind(View rootView) {
        // Holds the id of the latest lookup, so the error names the first missing view.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.toggle;
            // The view under toggle must be an android.widget.Switch. A SwitchCompat does not
            // extend it and would fail this assignment.
            Switch toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }
            return new ItemGroupToggleBinding((LinearLayout) rootView, icon, toggle);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
