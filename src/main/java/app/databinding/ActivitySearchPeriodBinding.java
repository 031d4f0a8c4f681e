package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.ClearableEditText;

/** View binding for layout activity_search_period.xml. */
public final class ActivitySearchPeriodBinding {
    /**
     * Root is a LinearLayout. The toolbar here is exposed as header, matching its ID.
     */
    private final LinearLayout rootView;

    public final Toolbar header;
    /**
     * Typed as ClearableEditText. A plain EditText under search_field would fail the cast at
     * lookup.
     */
    public final ClearableEditText searchField;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final ProgressBar loadingView;

    private ActivitySearchPeriodBinding(LinearLayout rootView, Toolbar header, ClearableEditText searchField, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, ProgressBar loadingView) {
        this.rootView = rootView;
        this.header = header;
        this.searchField = searchField;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySearchPeriodBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySearchPeriodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind always receives the layout root. A true attachToParent needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_search_period, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySearchPeriodBinding bind(View rootView) {
        int id;
        // Lookups run in field order and stop at the first null. id then holds that view's ID for
        // the message.
        missingId: {
            id = R.id.header;
            Toolbar header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.search_field;
            ClearableEditText searchField = ViewBindings.findChildViewById(rootView, id);
            if (searchField == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.loading_view;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            // The root cast happens only after all five children are found, so a missing child is
            // reported before a wrong root type.
            return new ActivitySearchPeriodBinding((LinearLayout) rootView, header, searchField, refreshLayout, recyclerView, loadingView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
