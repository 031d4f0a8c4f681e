package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * View binding for res/layout/recycler_search.xml, holding the views its users touch.
 */
public final class RecyclerSearchBinding {
    private final LinearLayout rootView;

    public final TextView tvTitle;
    public final ClearableEditText etSearch;
    public final ProgressBar progressBar;
    public final TextViewCF emptyView;
    public final RecyclerView rvList;

    private RecyclerSearchBinding(LinearLayout rootView, TextView tvTitle, ClearableEditText etSearch, ProgressBar progressBar, TextViewCF emptyView, RecyclerView rvList) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.etSearch = etSearch;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
        this.rvList = rvList;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecyclerSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation is unattached so the parent only supplies layout params; addView attaches
     * afterwards, which needs a non-null parent.
     */
    public static RecyclerSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Five children are required and checked in this order. A view with a matching id but a
     * different class fails with ClassCastException at the assignment, not with the missing-view
     * message.
     */
    public static RecyclerSearchBinding bind(View rootView) {
        int id;
        // id tracks the current lookup, so on a break the NullPointerException names the view that
        // was not found.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.et_search;
            // ClearableEditText is a custom class; a plain EditText under this id fails the
            // implicit cast.
            ClearableEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.empty_view;
            TextViewCF emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }
            return new RecyclerSearchBinding((LinearLayout) rootView, tvTitle, etSearch, progressBar, emptyView, rvList);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
