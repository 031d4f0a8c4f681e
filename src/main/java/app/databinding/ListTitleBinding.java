package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/list_title.xml, holding the views its users touch.
 */
public final class ListTitleBinding {
    private final LinearLayout rootView;

    public final TextView tvTitle;
    public final TextView tvSubtitle;

    private ListTitleBinding(LinearLayout rootView, TextView tvTitle, TextView tvSubtitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ListTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params unless attachToParent is true, which then requires a
     * non-null parent.
     */
    public static ListTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * This uses the same tv_title and tv_subtitle IDs as ListDialogBinding2, but it is resolved
     * against list_title.xml, so each layout needs its own copies.
     */
    public static ListTitleBinding bind(View rootView) {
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
            // The root is cast only after both lookups succeed.
            return new ListTitleBinding((LinearLayout) rootView, tvTitle, tvSubtitle);
        }
        // Reached only via break; the name is that of the ID held in id at that moment.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
