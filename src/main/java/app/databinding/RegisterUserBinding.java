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
 * View binding for layout/register_user.xml.
 */
public final class RegisterUserBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final ImageView logoImage;
    public final EditText nameInput;
    public final EditText lastNameInput;
    public final EditText passwordInput;
    public final EditText confirmPasswordInput;
    public final TextView passwordInfoText;
    public final Button registerButton;

    private RegisterUserBinding(LinearLayout rootView, Toolbar toolbar, ImageView logoImage, EditText nameInput, EditText lastNameInput, EditText passwordInput, EditText confirmPasswordInput, TextView passwordInfoText, Button registerButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.logoImage = logoImage;
        this.nameInput = nameInput;
        this.lastNameInput = lastNameInput;
        this.passwordInput = passwordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.passwordInfoText = passwordInfoText;
        this.registerButton = registerButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout params are not resolved against any container, and the
     * root stays detached.
     */
    public static RegisterUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets false so the parent only supplies layout params; addView attaches
     * afterwards, and needs a non-null parent when attachToParent is true.
     */
    public static RegisterUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.register_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Eight children are required and checked in this order; the first one not found throws, so a
     * later missing view is reported only once the earlier ones exist. The LinearLayout cast runs
     * after all lookups.
     */
    public static RegisterUserBinding bind(View view) {
        // The field type is the androidx Toolbar; a platform Toolbar with this id fails the
        // implicit cast.
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            return missing(view, R.id.toolbar);
        }
        ImageView logoImage = ViewBindings.findChildViewById(view, R.id.logo_image);
        if (logoImage == null) {
            return missing(view, R.id.logo_image);
        }
        EditText nameInput = ViewBindings.findChildViewById(view, R.id.name_input);
        if (nameInput == null) {
            return missing(view, R.id.name_input);
        }
        EditText lastNameInput = ViewBindings.findChildViewById(view, R.id.last_name_input);
        if (lastNameInput == null) {
            return missing(view, R.id.last_name_input);
        }
        EditText passwordInput = ViewBindings.findChildViewById(view, R.id.password_input);
        if (passwordInput == null) {
            return missing(view, R.id.password_input);
        }
        // Each EditText lookup casts implicitly, so a different widget class under one of these
        // ids throws ClassCastException instead of the missing-view message.
        EditText confirmPasswordInput = ViewBindings.findChildViewById(view, R.id.confirm_password_input);
        if (confirmPasswordInput == null) {
            return missing(view, R.id.confirm_password_input);
        }
        TextView passwordInfoText = ViewBindings.findChildViewById(view, R.id.password_info_text);
        if (passwordInfoText == null) {
            return missing(view, R.id.password_info_text);
        }
        Button registerButton = ViewBindings.findChildViewById(view, R.id.register_button);
        if (registerButton == null) {
            return missing(view, R.id.register_button);
        }
        return new RegisterUserBinding((LinearLayout) view, toolbar, logoImage, nameInput, lastNameInput, passwordInput, confirmPasswordInput, passwordInfoText, registerButton);
    }

    /**
     * Never returns normally; the resource name in the message comes from the id's package, type
     * and entry.
     */
    private static RegisterUserBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
