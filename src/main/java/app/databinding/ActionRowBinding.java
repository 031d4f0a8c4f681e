package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/action_row.xml, holding the views its users touch.
 */
public final class ActionRowBinding {
    private final LinearLayout rootView;

    public final TextView filterText;
    public final ImageView clearButton;

    private ActionRowBinding(LinearLayout rootView, TextView filterText, ImageView clearButton) {
        this.rootView = rootView;
        this.filterText = filterText;
        this.clearButton = clearButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent means the root's layout_ attributes get no layout params from a
     * container.
     */
    public static ActionRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and added afterwards, so it still gets layout params from
     * parent. attachToParent true needs a non-null parent.
     */
    public static ActionRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.action_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActionRowBinding bind(View rootView) {
        int id;
        // id keeps the last id looked up, so the exception names the first view not found. A root
        // that is not a LinearLayout fails with ClassCastException instead.
        missingId: {
            id = R.id.filter_text;
            TextView filterText = ViewBindings.findChildViewById(rootView, id);
            if (filterText == null) {
                break missingId;
            }
            id = R.id.clear_button;
            ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }
            return new ActionRowBinding((LinearLayout) rootView, filterText, clearButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
