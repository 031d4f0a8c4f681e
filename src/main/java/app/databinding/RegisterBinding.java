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
 * View binding for layout/register.xml.
 */
public final class RegisterBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final ImageView logoImage;
    public final TextView descriptionText;
    public final EditText identifierInput;
    public final Button submitButton;

    private RegisterBinding(LinearLayout rootView, Toolbar toolbar, ImageView logoImage, TextView descriptionText, EditText identifierInput, Button submitButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.logoImage = logoImage;
        this.descriptionText = descriptionText;
        this.identifierInput = identifierInput;
        this.submitButton = submitButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach false keeps the parent's layout params; addView attaches only on
     * request, so parent may be null only when attachToParent is false.
     */
    public static RegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Five children are checked in field order and the first missing one throws. The root must be
     * a LinearLayout for the final cast.
     */
    public static RegisterBinding bind(View view) {
        // The field is the androidx Toolbar. A platform android.widget.Toolbar under this id fails
        // with ClassCastException rather than the missing-view message.
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            return missing(view, R.id.toolbar);
        }
        ImageView logoImage = ViewBindings.findChildViewById(view, R.id.logo_image);
        if (logoImage == null) {
            return missing(view, R.id.logo_image);
        }
        TextView descriptionText = ViewBindings.findChildViewById(view, R.id.description_text);
        if (descriptionText == null) {
            return missing(view, R.id.description_text);
        }
        EditText identifierInput = ViewBindings.findChildViewById(view, R.id.identifier_input);
        if (identifierInput == null) {
            return missing(view, R.id.identifier_input);
        }
        Button submitButton = ViewBindings.findChildViewById(view, R.id.submit_button);
        if (submitButton == null) {
            return missing(view, R.id.submit_button);
        }
        return new RegisterBinding((LinearLayout) view, toolbar, logoImage, descriptionText, identifierInput, submitButton);
    }

    /**
     * Always throws, naming the id's resource; the return type only lets bind write "return
     * missing(...)".
     */
    private static RegisterBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
