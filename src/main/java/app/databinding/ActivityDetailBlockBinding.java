package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtevel.woworker.R;

/** View binding for layout activity_detail_block.xml. */
public final class ActivityDetailBlockBinding {
    private final CoordinatorLayout rootView;

    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final FloatingActionButton fab;

    private ActivityDetailBlockBinding(CoordinatorLayout rootView, Toolbar toolbar, RecyclerView recyclerView, FloatingActionButton fab) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.fab = fab;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityDetailBlockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and then added manually, so the returned binding wraps the
     * inflated root. Attaching with a null parent throws.
     */
    public static ActivityDetailBlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_detail_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order toolbar, recycler_view, fab. Only the first missing id reaches the
     * exception.
     */
    public static ActivityDetailBlockBinding bind(View rootView) {
        // Updated before each lookup, so after a break it identifies the failed one.
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }
            // The layout root must be a CoordinatorLayout. Any other root type throws
            // ClassCastException here, after all children were found.
            return new ActivityDetailBlockBinding((CoordinatorLayout) rootView, toolbar, recyclerView, fab);
        }
        // Runs only when a break left the labelled block.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
