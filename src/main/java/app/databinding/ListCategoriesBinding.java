package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;

/**
 * View binding for the list_categories layout (res/layout/list_categories.xml), holding the views its users touch.
 */
public final class ListCategoriesBinding {
    private final LinearLayout rootView;

    /**
     * All five fields are non-null after bind. emptyView must exist in the layout even while the
     * grid has content.
     */
    public final AppBarLayout header;
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * Looked up from the root, not from collapsingToolbar, so the toolbar can sit at any depth
     * below the root.
     */
    public final Toolbar toolbar;
    public final GridLayout categoriesGrid;
    public final EmptyView emptyView;

    /**
     * Private, so instances come only from bind and every reference has passed the null checks.
     */
    private ListCategoriesBinding(LinearLayout rootView, AppBarLayout header, CollapsingToolbarLayout collapsingToolbar, Toolbar toolbar, GridLayout categoriesGrid, EmptyView emptyView) {
        this.rootView = rootView;
        this.header = header;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
        this.categoriesGrid = categoriesGrid;
        this.emptyView = emptyView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ListCategoriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is added to parent only when asked. Passing true with a null parent throws at
     * addView.
     */
    public static ListCategoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_categories, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The cast comes before any lookup, so a wrong root type throws ClassCastException rather than
     * the missing-view error.
     */
    public static ListCategoriesBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        AppBarLayout header = ViewBindings.findChildViewById(rootView, R.id.header);
        if (header == null) return missing(rootView, R.id.header);
        CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);
        if (collapsingToolbar == null) return missing(rootView, R.id.collapsing_toolbar);
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) return missing(rootView, R.id.toolbar);
        // categories_grid must be a GridLayout or a subclass of it. A different type throws
        // ClassCastException on assignment.
        GridLayout categoriesGrid = ViewBindings.findChildViewById(rootView, R.id.categories_grid);
        if (categoriesGrid == null) return missing(rootView, R.id.categories_grid);
        EmptyView emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
        if (emptyView == null) return missing(rootView, R.id.empty_view);
        return new ListCategoriesBinding(rootView, header, collapsingToolbar, toolbar, categoriesGrid, emptyView);
    }

    /**
     * Always throws NullPointerException naming the first ID that was not found.
     */
    private static ListCategoriesBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
