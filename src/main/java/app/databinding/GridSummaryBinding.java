package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/grid_summary.xml, holding the views its users touch.
 */
public final class GridSummaryBinding {
    /**
     * Only the root is exposed; callers reach anything inside through getRoot().
     */
    private final LinearLayout rootView;

    private GridSummaryBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static GridSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GridSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.grid_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Does no lookups and never throws a missing-view error; the only check is the LinearLayout
     * cast.
     */
    public static GridSummaryBinding bind(View rootView) {
        return new GridSummaryBinding((LinearLayout) rootView);
    }
}
