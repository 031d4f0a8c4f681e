package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/list_dialog2.xml, holding the views its users touch.
 */
public final class ListDialogBinding2 {
    private final LinearLayout rootView;

    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final LinearLayout layoutItems;

    private ListDialogBinding2(LinearLayout rootView, TextView tvTitle, TextView tvSubtitle, LinearLayout layoutItems) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.layoutItems = layoutItems;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ListDialogBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params unless attachToParent is true, which then needs a
     * non-null parent.
     */
    public static ListDialogBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_dialog2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id tracks the lookup in progress, so the exception after the block names the first view that
     * was not found.
     */
    public static ListDialogBinding2 bind(View rootView) {
        int id;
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
            id = R.id.layout_items;
            // layout_items must be a LinearLayout or a subclass of it. Any other container throws
            // ClassCastException.
            LinearLayout layoutItems = ViewBindings.findChildViewById(rootView, id);
            if (layoutItems == null) {
                break missingId;
            }
            // The LinearLayout cast runs only once all three children were found.
            return new ListDialogBinding2((LinearLayout) rootView, tvTitle, tvSubtitle, layoutItems);
        }
        // Reached only by break, e.g. "<package>:id/tv_subtitle" when the subtitle is missing.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
