package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.wall.items.HeaderItemWall;

/**
 * View binding for res/layout/expense_content.xml, holding the views its users touch.
 */
public final class ExpenseContentBinding {
    private final LinearLayout rootView;

    /**
     * header must be a HeaderItemWall, or the assignment below throws ClassCastException.
     */
    public final HeaderItemWall header;
    public final LinearLayout container;
    public final TextView totalView;

    private ExpenseContentBinding(LinearLayout rootView, HeaderItemWall header, LinearLayout container, TextView totalView) {
        this.rootView = rootView;
        this.header = header;
        this.container = container;
        this.totalView = totalView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ExpenseContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExpenseContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.expense_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * ExpenseItemBinding also calls this on its content view. A child missing here therefore
     * surfaces from that bind as well, naming header, container or total_view.
     */
    public static ExpenseContentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.header;
            HeaderItemWall header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.total_view;
            TextView totalView = ViewBindings.findChildViewById(rootView, id);
            if (totalView == null) {
                break missingId;
            }
            // A root that is not a LinearLayout throws ClassCastException, and only after all
            // three children are found.
            return new ExpenseContentBinding((LinearLayout) rootView, header, container, totalView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
