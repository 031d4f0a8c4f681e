package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/client_code_activity.xml.
 */
public final class ClientCodeActivityBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final EditText codeInput;
    public final Button submitButton;
    public final TextView recoverButton;

    private ClientCodeActivityBinding(LinearLayout rootView, Toolbar toolbar, EditText codeInput, Button submitButton, TextView recoverButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.codeInput = codeInput;
        this.submitButton = submitButton;
        this.recoverButton = recoverButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ClientCodeActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so the returned root is the layout's own view and not the
     * parent. The parent only supplies layout params. With attachToParent true, parent must be
     * non-null or addView throws.
     */
    public static ClientCodeActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.client_code_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ClientCodeActivityBinding bind(View view) {
        // Lookups run in this order, and the first ID not found below the root aborts binding with
        // an exception that names it.
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            return missing(view, R.id.toolbar);
        }
        EditText codeInput = ViewBindings.findChildViewById(view, R.id.code_input);
        if (codeInput == null) {
            return missing(view, R.id.code_input);
        }
        Button submitButton = ViewBindings.findChildViewById(view, R.id.submit_button);
        if (submitButton == null) {
            return missing(view, R.id.submit_button);
        }
        TextView recoverButton = ViewBindings.findChildViewById(view, R.id.recover_button);
        if (recoverButton == null) {
            return missing(view, R.id.recover_button);
        }
        // Reached only when all four views exist. The root must be a LinearLayout, or this cast
        // throws ClassCastException.
        return new ClientCodeActivityBinding((LinearLayout) view, toolbar, codeInput, submitButton, recoverButton);
    }

    /**
     * Declared to return the binding so bind can write "return missing(...)", but it always
     * throws.
     */
    private static ClientCodeActivityBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
