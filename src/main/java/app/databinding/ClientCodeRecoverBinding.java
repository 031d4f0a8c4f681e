package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/client_code_recover.xml.
 */
public final class ClientCodeRecoverBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final EditText emailInput;
    public final Button sendButton;

    private ClientCodeRecoverBinding(LinearLayout rootView, Toolbar toolbar, EditText emailInput, Button sendButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.emailInput = emailInput;
        this.sendButton = sendButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ClientCodeRecoverBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params during inflation. The view is added separately, so
     * the returned root stays the inflated layout. attachToParent true needs a non-null parent.
     */
    public static ClientCodeRecoverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.client_code_recover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ClientCodeRecoverBinding bind(View view) {
        // R.id.toolbar is also bound in ClientCodeActivityBinding. The lookup is scoped to this
        // root, so the shared ID does not collide.
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            return missing(view, R.id.toolbar);
        }
        EditText emailInput = ViewBindings.findChildViewById(view, R.id.email_input);
        if (emailInput == null) {
            return missing(view, R.id.email_input);
        }
        Button sendButton = ViewBindings.findChildViewById(view, R.id.send_button);
        if (sendButton == null) {
            return missing(view, R.id.send_button);
        }
        // Reached only when all three views exist. The cast requires a LinearLayout root.
        return new ClientCodeRecoverBinding((LinearLayout) view, toolbar, emailInput, sendButton);
    }

    /**
     * Always throws. The return type lets bind end each check with return.
     */
    private static ClientCodeRecoverBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
