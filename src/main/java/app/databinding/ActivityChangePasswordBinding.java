package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/**
 * View binding for layout/activity_change_password.xml.
 */
public final class ActivityChangePasswordBinding {
    /**
     * Cast from the view given to bind. The layout's root element must remain a LinearLayout.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final EditText currentPasswordInput;
    public final EditText newPasswordInput;
    public final EditText confirmPasswordInput;
    public final TextView attemptsText;
    public final ButtonView changeButton;

    /**
     * Private. bind calls it only after each of the six views was found, so no public field is
     * ever null.
     */
    private ActivityChangePasswordBinding(LinearLayout rootView, Toolbar toolbar, EditText currentPasswordInput, EditText newPasswordInput, EditText confirmPasswordInput, TextView attemptsText, ButtonView changeButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.currentPasswordInput = currentPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.attemptsText = attemptsText;
        this.changeButton = changeButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, layout_* attributes on the layout's root are not applied.
     */
    public static ActivityChangePasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params whether or not the view is attached. attachToParent true with
     * a null parent throws at addView.
     */
    public static ActivityChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Six lookups in field order. The first miss ends bind through missing, naming that ID only.
     */
    public static ActivityChangePasswordBinding bind(View view) {
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            return missing(view, R.id.toolbar);
        }
        EditText currentPasswordInput = ViewBindings.findChildViewById(view, R.id.current_password_input);
        if (currentPasswordInput == null) {
            return missing(view, R.id.current_password_input);
        }
        EditText newPasswordInput = ViewBindings.findChildViewById(view, R.id.new_password_input);
        if (newPasswordInput == null) {
            return missing(view, R.id.new_password_input);
        }
        EditText confirmPasswordInput = ViewBindings.findChildViewById(view, R.id.confirm_password_input);
        if (confirmPasswordInput == null) {
            return missing(view, R.id.confirm_password_input);
        }
        TextView attemptsText = ViewBindings.findChildViewById(view, R.id.attempts_text);
        if (attemptsText == null) {
            return missing(view, R.id.attempts_text);
        }
        ButtonView changeButton = ViewBindings.findChildViewById(view, R.id.change_button);
        if (changeButton == null) {
            return missing(view, R.id.change_button);
        }
        // The three EditText arguments share a type, so swapping their order would compile yet
        // bind the wrong fields. The root cast runs only after every lookup succeeds.
        return new ActivityChangePasswordBinding((LinearLayout) view, toolbar, currentPasswordInput, newPasswordInput, confirmPasswordInput, attemptsText, changeButton);
    }

    /**
     * Always throws NullPointerException and never returns. The declared return type exists only
     * so callers can return its result.
     */
    private static ActivityChangePasswordBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
