package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valtevel.woworker.R;

/** View binding for layout activity_evaluations_group.xml. */
public final class ActivityEvaluationsGroupBinding {
    private final CoordinatorLayout rootView;

    public final CollapsingToolbarLayout collapsingToolbar;
    public final LinearLayout headerBackground;
    public final Toolbar toolbar;
    public final LinearLayout container;
    public final ExpandableListView expandableList;

    private ActivityEvaluationsGroupBinding(CoordinatorLayout rootView, CollapsingToolbarLayout collapsingToolbar, LinearLayout headerBackground, Toolbar toolbar, LinearLayout container, ExpandableListView expandableList) {
        this.rootView = rootView;
        this.collapsingToolbar = collapsingToolbar;
        this.headerBackground = headerBackground;
        this.toolbar = toolbar;
        this.container = container;
        this.expandableList = expandableList;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityEvaluationsGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated without attaching, then added when asked. The returned binding wraps the inflated
     * root, and a null parent with attachToParent set to true throws.
     */
    public static ActivityEvaluationsGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_evaluations_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups go collapsing_toolbar, header_background, toolbar, container, expandable_list. Each
     * lookup searches the root's descendants at any depth, so nesting inside the collapsing
     * toolbar does not matter.
     */
    public static ActivityEvaluationsGroupBinding bind(View rootView) {
        // Holds the id of the current lookup, so after a break it names the missing view.
        int id;
        // The return at the end is the only way out of this block without a failed lookup.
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
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.expandable_list;
            // ExpandableListView is the framework widget. A view of any other type with this id
            // throws ClassCastException at this assignment.
            ExpandableListView expandableList = ViewBindings.findChildViewById(rootView, id);
            if (expandableList == null) {
                break missingId;
            }
            // The root must be a CoordinatorLayout. The cast runs only after all five children
            // were found.
            return new ActivityEvaluationsGroupBinding((CoordinatorLayout) rootView, collapsingToolbar, headerBackground, toolbar, container, expandableList);
        }
        // Runs only after a break. getResourceName throws Resources.NotFoundException if the id is
        // unknown to these resources.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
