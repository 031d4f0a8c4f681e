package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for the form_view layout (res/layout/form_view.xml), holding the views its users touch.
 */
public final class FormViewBinding {
    private final LinearLayout rootView;

    /**
     * Required: bind fails rather than leave this field null.
     */
    public final LinearLayout fieldsContainer;

    private FormViewBinding(LinearLayout rootView, LinearLayout fieldsContainer) {
        this.rootView = rootView;
        this.fieldsContainer = fieldsContainer;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FormViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. The manual addView keeps the returned
     * view the layout root.
     */
    public static FormViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.form_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FormViewBinding bind(View view) {
        // The cast runs first, so a root of another type throws ClassCastException before
        // fields_container is looked up.
        LinearLayout rootView = (LinearLayout) view;
        LinearLayout fieldsContainer = ViewBindings.findChildViewById(rootView, R.id.fields_container);
        if (fieldsContainer == null) return missing(rootView, R.id.fields_container);
        return new FormViewBinding(rootView, fieldsContainer);
    }

    /**
     * Always throws. The return type only serves bind's return statement.
     */
    private static FormViewBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
