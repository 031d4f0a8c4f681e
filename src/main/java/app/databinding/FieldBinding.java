package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for the field layout (res/layout/field.xml), holding the views its users touch.
 */
public final class FieldBinding {
    /**
     * Root of field.xml. None of the bound fields is null after bind returns.
     */
    private final ConstraintLayout rootView;

    public final LinearLayout container;
    public final LinearLayout content;
    public final LinearLayout contentLayout;
    public final ImageView actionButton;
    public final ImageView button;

    private FieldBinding(ConstraintLayout rootView, LinearLayout container, LinearLayout content, LinearLayout contentLayout, ImageView actionButton, ImageView button) {
        this.rootView = rootView;
        this.container = container;
        this.content = content;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.button = button;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FieldBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and adds the view by hand, so the return value is the root, not parent.
     * parent must be non-null when attachToParent is true.
     */
    public static FieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.field, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run in field order and stop at the first missing ID, which names the exception.
     */
    public static FieldBinding bind(View view) {
        // The cast runs before any lookup, so a root of the wrong type fails with
        // ClassCastException even if every child exists.
        ConstraintLayout rootView = (ConstraintLayout) view;
        LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        if (container == null) return missing(rootView, R.id.container);
        LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
        if (content == null) return missing(rootView, R.id.content);
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
        if (contentLayout == null) return missing(rootView, R.id.content_layout);
        ImageView actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
        if (actionButton == null) return missing(rootView, R.id.action_button);
        ImageView button = ViewBindings.findChildViewById(rootView, R.id.button);
        if (button == null) return missing(rootView, R.id.button);
        return new FieldBinding(rootView, container, content, contentLayout, actionButton, button);
    }

    /**
     * Always throws NullPointerException with the resource name. The return type only lets bind
     * write "return missing(...)".
     */
    private static FieldBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
