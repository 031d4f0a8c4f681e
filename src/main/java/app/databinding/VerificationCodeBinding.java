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
 * View binding for layout/verification_code.xml.
 */
public final class VerificationCodeBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final ImageView logoImage;
    public final TextView headerText;
    public final EditText codeInput;
    public final Button verifyButton;

    private VerificationCodeBinding(LinearLayout rootView, Toolbar toolbar, ImageView logoImage, TextView headerText, EditText codeInput, Button verifyButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.logoImage = logoImage;
        this.headerText = headerText;
        this.codeInput = codeInput;
        this.verifyButton = verifyButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static VerificationCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so parent supplies layout params, then attaches by hand if asked; a null
     * parent with attachToParent true throws.
     */
    public static VerificationCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.verification_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root stays uncast until every child is found, so a missing ID is reported before a wrong
     * root type.
     */
    public static VerificationCodeBinding bind(View view) {
        // Five required views, checked as toolbar, logo_image, header_text, code_input,
        // verify_button; the first absent one ends the lookup.
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            return missing(view, R.id.toolbar);
        }
        ImageView logoImage = ViewBindings.findChildViewById(view, R.id.logo_image);
        if (logoImage == null) {
            return missing(view, R.id.logo_image);
        }
        TextView headerText = ViewBindings.findChildViewById(view, R.id.header_text);
        if (headerText == null) {
            return missing(view, R.id.header_text);
        }
        // The result is cast to EditText on assignment; a different view class under code_input
        // throws ClassCastException.
        EditText codeInput = ViewBindings.findChildViewById(view, R.id.code_input);
        if (codeInput == null) {
            return missing(view, R.id.code_input);
        }
        Button verifyButton = ViewBindings.findChildViewById(view, R.id.verify_button);
        if (verifyButton == null) {
            return missing(view, R.id.verify_button);
        }
        // Root must be a LinearLayout or this cast throws.
        return new VerificationCodeBinding((LinearLayout) view, toolbar, logoImage, headerText, codeInput, verifyButton);
    }

    /**
     * Always throws NullPointerException carrying the resource name of the absent ID.
     */
    private static VerificationCodeBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
