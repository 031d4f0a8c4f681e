package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/spinner_dialog.xml, holding the views its users touch.
 */
public final class SpinnerDialogBinding {
    /**
     * bind casts the root to LinearLayout, so the layout root must remain one.
     */
    private final LinearLayout rootView;

    public final TextView tvTitle;
    public final TextView tvMessage;
    public final Spinner spinner;

    private SpinnerDialogBinding(LinearLayout rootView, TextView tvTitle, TextView tvMessage, Spinner spinner) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.spinner = spinner;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SpinnerDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Layout params come from parent, and attaching only happens when requested. Requesting it
     * with a null parent throws.
     */
    public static SpinnerDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.spinner_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks title, message, then spinner. The first absent view stops binding, and its resource
     * name goes into the exception. The cast to LinearLayout happens last.
     */
    public static SpinnerDialogBinding bind(View rootView) {
        int id;
        // id tracks the current lookup so the throw below can name it.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.spinner;
            Spinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }
            return new SpinnerDialogBinding((LinearLayout) rootView, tvTitle, tvMessage, spinner);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
