package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout action_row.xml. */
public final class ActionRowBinding {
    private final LinearLayout rootView;


    private ActionRowBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActionRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActionRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.action_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActionRowBinding bind(View rootView) {
        return new ActionRowBinding((LinearLayout) rootView);
    }
}
