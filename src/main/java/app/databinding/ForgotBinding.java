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
 * View binding for layout/forgot.xml.
 */
public final class ForgotBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final ImageView logoImage;
    public final TextView customText;
    public final EditText identifierInput;
    public final Button sendButton;

    private ForgotBinding(LinearLayout rootView, Toolbar toolbar, ImageView logoImage, TextView customText, EditText identifierInput, Button sendButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.logoImage = logoImage;
        this.customText = customText;
        this.identifierInput = identifierInput;
        this.sendButton = sendButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ForgotBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. Inflating unattached and adding
     * afterwards returns the layout root, while parent still supplies layout params.
     */
    public static ForgotBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.forgot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Five views are checked in field order, starting with toolbar. The first missing ID ends the
     * bind with a NullPointerException naming it.
     */
    public static ForgotBinding bind(View view) {
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            return missing(view, R.id.toolbar);
        }
        ImageView logoImage = ViewBindings.findChildViewById(view, R.id.logo_image);
        if (logoImage == null) {
            return missing(view, R.id.logo_image);
        }
        TextView customText = ViewBindings.findChildViewById(view, R.id.custom_text);
        if (customText == null) {
            return missing(view, R.id.custom_text);
        }
        EditText identifierInput = ViewBindings.findChildViewById(view, R.id.identifier_input);
        if (identifierInput == null) {
            return missing(view, R.id.identifier_input);
        }
        Button sendButton = ViewBindings.findChildViewById(view, R.id.send_button);
        if (sendButton == null) {
            return missing(view, R.id.send_button);
        }
        // The LinearLayout cast comes only after all lookups succeed, so a missing view is
        // reported before a wrong root type.
        return new ForgotBinding((LinearLayout) view, toolbar, logoImage, customText, identifierInput, sendButton);
    }

    /**
     * Always throws. It is declared with the binding type so bind can write "return missing(...)".
     */
    private static ForgotBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
