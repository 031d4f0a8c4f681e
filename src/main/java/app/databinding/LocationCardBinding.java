package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout location_card.xml. */
public final class LocationCardBinding {
    private final FrameLayout rootView;

    /**
     * map_container is a RelativeLayout in this layout but a LinearLayout in location_item.xml.
     * Each binding's type must match its own XML.
     */
    public final RelativeLayout mapContainer;
    public final ImageView photoView;
    public final ImageView iconView;
    public final TextView userNameText;
    public final TextView errorText;

    /**
     * Private, so all five children are non-null whenever a binding exists.
     */
    private LocationCardBinding(FrameLayout rootView, RelativeLayout mapContainer, ImageView photoView, ImageView iconView, TextView userNameText, TextView errorText) {
        this.rootView = rootView;
        this.mapContainer = mapContainer;
        this.photoView = photoView;
        this.iconView = iconView;
        this.userNameText = userNameText;
        this.errorText = errorText;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static LocationCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params unless attachToParent is true.
     */
    public static LocationCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.location_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is updated before each lookup, so after break it names the first view not found. The
     * FrameLayout cast runs last.
     */
    public static LocationCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.map_container;
            RelativeLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapContainer == null) {
                break missingId;
            }
            id = R.id.photo_view;
            ImageView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }
            id = R.id.icon_view;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.user_name_text;
            TextView userNameText = ViewBindings.findChildViewById(rootView, id);
            if (userNameText == null) {
                break missingId;
            }
            // error_text must exist even when no error is shown, or binding fails.
            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }
            return new LocationCardBinding((FrameLayout) rootView, mapContainer, photoView, iconView, userNameText, errorText);
        }
        // Reached only by break, e.g. "<package>:id/error_text".
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
