package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/**
 * View binding for layout/activity_create_user.xml.
 */
public final class ActivityCreateUserBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final LinearLayout formContainer;
    public final ButtonView saveButton;
    public final ButtonView deleteButton;

    /**
     * Instances come only from bind(), which has already checked that every field is non-null.
     */
    private ActivityCreateUserBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout formContainer, ButtonView saveButton, ButtonView deleteButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.formContainer = formContainer;
        this.saveButton = saveButton;
        this.deleteButton = deleteButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCreateUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated without attaching, then added by hand. The result always wraps the
     * inflated root, never the parent.
     */
    public static ActivityCreateUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_create_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in declaration order and only the first missing one is reported, so
     * correcting one id may expose the next. findChildViewById returns an unchecked generic, so a
     * view of the wrong type fails with ClassCastException at its assignment.
     */
    public static ActivityCreateUserBinding bind(View view) {
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            return missing(view, R.id.toolbar);
        }
        LinearLayout formContainer = ViewBindings.findChildViewById(view, R.id.form_container);
        if (formContainer == null) {
            return missing(view, R.id.form_container);
        }
        ButtonView saveButton = ViewBindings.findChildViewById(view, R.id.save_button);
        if (saveButton == null) {
            return missing(view, R.id.save_button);
        }
        ButtonView deleteButton = ViewBindings.findChildViewById(view, R.id.delete_button);
        if (deleteButton == null) {
            return missing(view, R.id.delete_button);
        }
        return new ActivityCreateUserBinding((LinearLayout) view, toolbar, formContainer, saveButton, deleteButton);
    }

    /**
     * Declared to return the binding only so callers can write "return missing(...)". It never
     * returns normally.
     */
    private static ActivityCreateUserBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
