package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/**
 * View binding for res/layout/search_list.xml, holding the views its users touch.
 */
public final class SearchListBinding {
    /**
     * The root is typed LinearLayout because bind casts the inflated root to it. A layout whose
     * root is another view type fails at that cast.
     */
    private final LinearLayout rootView;

    public final TextView tvTitle;
    public final RecyclerView rvLogins;
    public final ButtonView btnAction;

    private SearchListBinding(LinearLayout rootView, TextView tvTitle, RecyclerView rvLogins, ButtonView btnAction) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.rvLogins = rvLogins;
        this.btnAction = btnAction;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container. Attaching it
     * somewhere is left to the caller.
     */
    public static SearchListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the parent supply layout params while
        // this method decides on attaching. If attachToParent is true with a null parent, addView
        // throws.
        View root = inflater.inflate(R.layout.search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All three views are required. The first one not found aborts with a NullPointerException
     * naming its resource. The LinearLayout cast runs only after every lookup succeeds.
     */
    public static SearchListBinding bind(View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup, so after a break it still names the view that was
            // missing.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.rv_logins;
            RecyclerView rvLogins = ViewBindings.findChildViewById(rootView, id);
            if (rvLogins == null) {
                break missingId;
            }
            id = R.id.btn_action;
            ButtonView btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }
            return new SearchListBinding((LinearLayout) rootView, tvTitle, rvLogins, btnAction);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
