package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.ui.events.event_map_location.CustomMapView;

/** View binding for layout activity_add_event_location.xml. */
public final class ActivityAddEventLocationBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final LinearLayout titleLayout;
    public final EditText titleEditText;
    public final Switch locationSwitch;
    public final RelativeLayout mapLayout;
    public final CustomMapView mapView;
    public final RelativeLayout markerLayout;
    public final ImageView markerImage;
    public final ImageView markerShadow;
    public final LinearLayout permissionLayout;
    public final TextView permissionText;
    public final TextView settingsButton;
    public final ButtonView saveButton;

    private ActivityAddEventLocationBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout titleLayout, EditText titleEditText, Switch locationSwitch, RelativeLayout mapLayout, CustomMapView mapView, RelativeLayout markerLayout, ImageView markerImage, ImageView markerShadow, LinearLayout permissionLayout, TextView permissionText, TextView settingsButton, ButtonView saveButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.titleLayout = titleLayout;
        this.titleEditText = titleEditText;
        this.locationSwitch = locationSwitch;
        this.mapLayout = mapLayout;
        this.mapView = mapView;
        this.markerLayout = markerLayout;
        this.markerImage = markerImage;
        this.markerShadow = markerShadow;
        this.permissionLayout = permissionLayout;
        this.permissionText = permissionText;
        this.settingsButton = settingsButton;
        this.saveButton = saveButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root's layout_ attributes create no layout params.
     */
    public static ActivityAddEventLocationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated against parent but attached by hand. attachToParent true needs a
     * non-null parent.
     */
    public static ActivityAddEventLocationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_event_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view, in the order below, that is missing under
     * rootView. The remaining views are not looked up.
     */
    public static ActivityAddEventLocationBinding bind(View rootView) {
        int id;
        // Each step sets id before its lookup, so after a break the exception names exactly the
        // view that failed.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.title_layout;
            LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            id = R.id.title_edit_text;
            EditText titleEditText = ViewBindings.findChildViewById(rootView, id);
            if (titleEditText == null) {
                break missingId;
            }
            id = R.id.location_switch;
            // The field type is android.widget.Switch. If the layout declares another switch class
            // under this id, the cast throws ClassCastException.
            Switch locationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (locationSwitch == null) {
                break missingId;
            }
            id = R.id.map_layout;
            RelativeLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
            if (mapLayout == null) {
                break missingId;
            }
            id = R.id.map_view;
            // The map view is bound like any other child. Its lifecycle is not handled in this
            // binding.
            CustomMapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }
            id = R.id.marker_layout;
            RelativeLayout markerLayout = ViewBindings.findChildViewById(rootView, id);
            if (markerLayout == null) {
                break missingId;
            }
            id = R.id.marker_image;
            ImageView markerImage = ViewBindings.findChildViewById(rootView, id);
            if (markerImage == null) {
                break missingId;
            }
            id = R.id.marker_shadow;
            ImageView markerShadow = ViewBindings.findChildViewById(rootView, id);
            if (markerShadow == null) {
                break missingId;
            }
            id = R.id.permission_layout;
            LinearLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
            if (permissionLayout == null) {
                break missingId;
            }
            id = R.id.permission_text;
            TextView permissionText = ViewBindings.findChildViewById(rootView, id);
            if (permissionText == null) {
                break missingId;
            }
            id = R.id.settings_button;
            TextView settingsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }
            id = R.id.save_button;
            ButtonView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only after all thirteen children are found.
            return new ActivityAddEventLocationBinding((LinearLayout) rootView, toolbar, titleLayout, titleEditText, locationSwitch, mapLayout, mapView, markerLayout, markerImage, markerShadow, permissionLayout, permissionText, settingsButton, saveButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
