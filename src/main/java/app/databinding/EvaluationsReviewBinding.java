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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtevel.woworker.R;

/** View binding for layout evaluations_review.xml. */
public final class EvaluationsReviewBinding {
    /**
     * bind casts the passed root to CoordinatorLayout, so this layout's top element must be one.
     */
    private final CoordinatorLayout rootView;

    public final CollapsingToolbarLayout collapsingToolbar;
    public final LinearLayout headerBackground;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final LinearLayout emptyView;
    public final FloatingActionButton filterButton;

    private EvaluationsReviewBinding(CoordinatorLayout rootView, CollapsingToolbarLayout collapsingToolbar, LinearLayout headerBackground, Toolbar toolbar, RecyclerView recyclerView, LinearLayout emptyView, FloatingActionButton filterButton) {
        this.rootView = rootView;
        this.collapsingToolbar = collapsingToolbar;
        this.headerBackground = headerBackground;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.filterButton = filterButton;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static EvaluationsReviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, and only addView below attaches. A null parent with
     * attachToParent true throws NullPointerException there.
     */
    public static EvaluationsReviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.evaluations_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EvaluationsReviewBinding bind(View rootView) {
        int id;
        // The ids are checked in field order, each stored before its search. The first one not
        // found below rootView is the one reported.
        missingId: {
            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }
            id = R.id.header_background;
            LinearLayout headerBackground = ViewBindings.findChildViewById(rootView, id);
            if (headerBackground == null) {
                break missingId;
            }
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
            id = R.id.empty_view;
            // empty_view is typed LinearLayout here. Another binding uses the same id as
            // EmptyView, so this assignment throws ClassCastException if this layout's view is not
            // a LinearLayout.
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.filter_button;
            FloatingActionButton filterButton = ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }
            // The root is cast only after all six lookups succeed.
            return new EvaluationsReviewBinding((CoordinatorLayout) rootView, collapsingToolbar, headerBackground, toolbar, recyclerView, emptyView, filterButton);
        }
        // getResourceName gives the full package:id/name form.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
