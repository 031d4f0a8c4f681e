package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/grid_dialog.xml, holding the views its users touch.
 */
public final class GridDialogBinding {
    private final LinearLayout rootView;

    public final TextView tvTitle;
    public final TextView tvSubtitle;
    /**
     * android.widget.GridLayout, not the androidx one; the view under layout_grid must be of this
     * class.
     */
    public final GridLayout layoutGrid;

    private GridDialogBinding(LinearLayout rootView, TextView tvTitle, TextView tvSubtitle, GridLayout layoutGrid) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.layoutGrid = layoutGrid;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static GridDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GridDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.grid_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GridDialogBinding bind(View rootView) {
        int id;
        // Labelled block: each failed lookup breaks out with id still set to that lookup's ID,
        // which the code after the block reports.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }
            id = R.id.layout_grid;
            GridLayout layoutGrid = ViewBindings.findChildViewById(rootView, id);
            if (layoutGrid == null) {
                break missingId;
            }
            // Reached only when title, subtitle and grid were all found; the LinearLayout cast can
            // still throw.
            return new GridDialogBinding((LinearLayout) rootView, tvTitle, tvSubtitle, layoutGrid);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
