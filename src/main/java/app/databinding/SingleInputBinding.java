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
 * View binding for res/layout/single_input.xml, holding the views its users touch.
 */
public final class SingleInputBinding {
    /**
     * Fixed by the cast in bind. Changing the layout root type breaks binding.
     */
    private final LinearLayout rootView;

    public final TextView tvTitle;
    public final TextView tvMessage;
    public final EditText etInput;

    private SingleInputBinding(LinearLayout rootView, TextView tvTitle, TextView tvMessage, EditText etInput) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.etInput = etInput;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SingleInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Parent shapes the root's layout params even when not attached. A true flag with a null
     * parent throws.
     */
    public static SingleInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.single_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Title, message and input are all required, found in that order. The resulting exception
     * names the first missing resource, and the root is cast only once all three are found.
     */
    public static SingleInputBinding bind(View rootView) {
        int id;
        // id always holds the last resource tried, which is what the message after the block
        // reports.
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
            id = R.id.et_input;
            EditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }
            return new SingleInputBinding((LinearLayout) rootView, tvTitle, tvMessage, etInput);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
