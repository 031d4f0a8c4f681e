package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/change_password.xml.
 */
public final class ChangePasswordBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final ImageView logoImage;
    public final EditText newPasswordInput;
    public final EditText confirmPasswordInput;
    public final TextView passwordRulesText;
    public final Button sendButton;

    private ChangePasswordBinding(LinearLayout rootView, Toolbar toolbar, ImageView logoImage, EditText newPasswordInput, EditText confirmPasswordInput, TextView passwordRulesText, Button sendButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.logoImage = logoImage;
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.passwordRulesText = passwordRulesText;
        this.sendButton = sendButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChangePasswordBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root detached and without container layout params.
        return inflate(inflater, null, false);
    }

    public static ChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; the add below still gives the root the parent's layout params.
        View root = inflater.inflate(R.layout.change_password, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks children in field order and stops at the first one absent. findChildViewById searches
     * below view, not view itself, and finds nothing when view is not a ViewGroup.
     */
    public static ChangePasswordBinding bind(View view) {
        // The type is inferred from the variable, so a child of the wrong class throws
        // ClassCastException instead of going through missing().
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            return missing(view, R.id.toolbar);
        }
        ImageView logoImage = ViewBindings.findChildViewById(view, R.id.logo_image);
        if (logoImage == null) {
            return missing(view, R.id.logo_image);
        }
        EditText newPasswordInput = ViewBindings.findChildViewById(view, R.id.new_password_input);
        if (newPasswordInput == null) {
            return missing(view, R.id.new_password_input);
        }
        EditText confirmPasswordInput = ViewBindings.findChildViewById(view, R.id.confirm_password_input);
        if (confirmPasswordInput == null) {
            return missing(view, R.id.confirm_password_input);
        }
        TextView passwordRulesText = ViewBindings.findChildViewById(view, R.id.password_rules_text);
        if (passwordRulesText == null) {
            return missing(view, R.id.password_rules_text);
        }
        Button sendButton = ViewBindings.findChildViewById(view, R.id.send_button);
        if (sendButton == null) {
            return missing(view, R.id.send_button);
        }
        // Throws ClassCastException if view is not a LinearLayout, after all six children are
        // found.
        return new ChangePasswordBinding((LinearLayout) view, toolbar, logoImage, newPasswordInput, confirmPasswordInput, passwordRulesText, sendButton);
    }

    /**
     * Declared to return ChangePasswordBinding so bind can write return missing(...); it always
     * throws NullPointerException naming the id.
     */
    private static ChangePasswordBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
