package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/spanned_message.xml, holding the views its users touch.
 */
public final class SpannedMessageBinding {
    /**
     * The root type must match the cast in bind.
     */
    private final LinearLayout rootView;

    public final TextView tvMessage;
    public final EditText etInput;

    private SpannedMessageBinding(LinearLayout rootView, TextView tvMessage, EditText etInput) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.etInput = etInput;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SpannedMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by hand after inflation, so parent still contributes layout params.
     * attachToParent with a null parent throws.
     */
    public static SpannedMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.spanned_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Both the message view and the input are required. A missing one throws a
     * NullPointerException naming it, and a view of the wrong class throws ClassCastException.
     */
    public static SpannedMessageBinding bind(View rootView) {
        int id;
        // A break exits with id set to the view not found.
        missingId: {
            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.et_input;
            EditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }
            return new SpannedMessageBinding((LinearLayout) rootView, tvMessage, etInput);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
