package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for the activity_process_detail layout (res/layout/activity_process_detail.xml), holding the views its users touch.
 */
public final class ActivityProcessDetailBinding {
    /**
     * Both views are final and never null once bind returns.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final RecyclerView recyclerView;

    private ActivityProcessDetailBinding(LinearLayout rootView, Toolbar toolbar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityProcessDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false so parent only supplies layout params, then attaches by
     * hand on request. A null parent requires attachToParent to be false.
     */
    public static ActivityProcessDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_process_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityProcessDetailBinding bind(View view) {
        // The cast comes before any lookup, so a non-LinearLayout root fails with
        // ClassCastException before a missing child could be reported.
        LinearLayout rootView = (LinearLayout) view;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        // Lookups run toolbar first, so with both views absent only the toolbar is named.
        if (toolbar == null) return missing(rootView, R.id.toolbar);
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView == null) return missing(rootView, R.id.recycler_view);
        return new ActivityProcessDetailBinding(rootView, toolbar, recyclerView);
    }

    /**
     * Never returns; the return type lets bind end with "return missing(...)".
     */
    private static ActivityProcessDetailBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
