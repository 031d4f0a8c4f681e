package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for the field_container layout (res/layout/field_container.xml), holding the views its users touch.
 */
public final class FieldContainerBinding {
    private final LinearLayout rootView;

    /**
     * All four views are required, so none of these fields is ever null after bind.
     */
    public final LinearLayout badgeLayout;
    public final ImageView badgeIcon;
    public final TextView badgeText;
    public final TextView errorText;

    private FieldContainerBinding(LinearLayout rootView, LinearLayout badgeLayout, ImageView badgeIcon, TextView badgeText, TextView errorText) {
        this.rootView = rootView;
        this.badgeLayout = badgeLayout;
        this.badgeIcon = badgeIcon;
        this.badgeText = badgeText;
        this.errorText = errorText;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FieldContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. The view is added after inflating, so
     * the layout root, not parent, is returned.
     */
    public static FieldContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.field_container, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks run in field order, and the first ID not found is the one reported.
     */
    public static FieldContainerBinding bind(View view) {
        // A root that is not a LinearLayout throws ClassCastException here, before any child is
        // looked up.
        LinearLayout rootView = (LinearLayout) view;
        LinearLayout badgeLayout = ViewBindings.findChildViewById(rootView, R.id.badge_layout);
        if (badgeLayout == null) return missing(rootView, R.id.badge_layout);
        ImageView badgeIcon = ViewBindings.findChildViewById(rootView, R.id.badge_icon);
        if (badgeIcon == null) return missing(rootView, R.id.badge_icon);
        TextView badgeText = ViewBindings.findChildViewById(rootView, R.id.badge_text);
        if (badgeText == null) return missing(rootView, R.id.badge_text);
        TextView errorText = ViewBindings.findChildViewById(rootView, R.id.error_text);
        if (errorText == null) return missing(rootView, R.id.error_text);
        return new FieldContainerBinding(rootView, badgeLayout, badgeIcon, badgeText, errorText);
    }

    /**
     * Always throws. The return type exists so bind can return its result.
     */
    private static FieldContainerBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
