package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout location_item.xml. */
public final class LocationItemBinding {
    private final LinearLayout rootView;

    /**
     * container is searched for below the root, not on the root itself. An ID placed only on the
     * root would be reported missing.
     */
    public final LinearLayout container;
    public final LinearLayout details;
    public final TextView title;
    public final ImageView checkIcon;
    public final LinearLayout mapContainer;

    /**
     * Private; every field is non-null in any instance that exists.
     */
    private LocationItemBinding(LinearLayout rootView, LinearLayout container, LinearLayout details, TextView title, ImageView checkIcon, LinearLayout mapContainer) {
        this.rootView = rootView;
        this.container = container;
        this.details = details;
        this.title = title;
        this.checkIcon = checkIcon;
        this.mapContainer = mapContainer;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LocationItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params unless attachToParent is true. Then it must be non-null.
     */
    public static LocationItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.location_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order and the first null ends the block. id then names that view in the
     * exception.
     */
    public static LocationItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.details;
            LinearLayout details = ViewBindings.findChildViewById(rootView, id);
            if (details == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.check_icon;
            ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }
            // Must be a LinearLayout here, although location_card.xml types the same ID as a
            // RelativeLayout.
            id = R.id.map_container;
            LinearLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapContainer == null) {
                break missingId;
            }
            // A root that is not a LinearLayout throws ClassCastException here, after all lookups
            // pass.
            return new LocationItemBinding((LinearLayout) rootView, container, details, title, checkIcon, mapContainer);
        }
        // Reached only via break, e.g. "<package>:id/check_icon".
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
