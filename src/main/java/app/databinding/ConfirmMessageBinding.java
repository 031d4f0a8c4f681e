package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/**
 * View binding for res/layout/confirm_message.xml, holding the views its users touch.
 */
public final class ConfirmMessageBinding {
    private final LinearLayout rootView;

    public final TextView tvMessage;
    /**
     * A view under btn_accept that is not a ButtonView fails the assignment in bind with
     * ClassCastException.
     */
    public final ButtonView btnAccept;

    private ConfirmMessageBinding(LinearLayout rootView, TextView tvMessage, ButtonView btnAccept) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.btnAccept = btnAccept;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ConfirmMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the returned root is this layout. A true attachToParent adds it and
     * needs a non-null parent.
     */
    public static ConfirmMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.confirm_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Both views are required. id tracks the current lookup, so the message names the first one
     * missing.
     */
    public static ConfirmMessageBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.btn_accept;
            ButtonView btnAccept = ViewBindings.findChildViewById(rootView, id);
            if (btnAccept == null) {
                break missingId;
            }
            // Only reachable when both lookups succeeded. The root must be a LinearLayout.
            return new ConfirmMessageBinding((LinearLayout) rootView, tvMessage, btnAccept);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
