package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for the process_action_item layout (res/layout/process_action_item.xml), holding the views its users touch.
 */
public final class ProcessActionItemBinding {
    private final LinearLayout rootView;


    private ProcessActionItemBinding(LinearLayout rootView) {
        this.rootView = rootView;

    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ProcessActionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProcessActionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.process_action_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ProcessActionItemBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;

        return new ProcessActionItemBinding(rootView);
    }

    private static ProcessActionItemBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
