package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valtevel.woworker.R;

/** View binding for layout categories_list.xml. */
public final class CategoriesListBinding {
    private final CoordinatorLayout rootView;

    public final CollapsingToolbarLayout collapsingToolbar;
    public final LinearLayout header;
    public final Toolbar toolbar;
    public final LinearLayout container;
    public final RecyclerView recyclerView;

    private CategoriesListBinding(CoordinatorLayout rootView, CollapsingToolbarLayout collapsingToolbar, LinearLayout header, Toolbar toolbar, LinearLayout container, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.collapsingToolbar = collapsingToolbar;
        this.header = header;
        this.toolbar = toolbar;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * detached.
     */
    public static CategoriesListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CategoriesListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and attaches below, so the root still receives the parent's
        // layout params when a parent is given.
        View root = inflater.inflate(R.layout.categories_list, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static CategoriesListBinding bind(View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break reports the first view missing in
        // this order.
        missingId: {
            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }
            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Reached only after every child is found; throws ClassCastException if the root is
            // not a CoordinatorLayout.
            return new CategoriesListBinding((CoordinatorLayout) rootView, collapsingToolbar, header, toolbar, container, recyclerView);
        }
        // Reached only through a break; getResourceName turns the numeric id into a readable
        // package:type/name string.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
