package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtevel.woworker.R;

/** View binding for layout activity_profile_option_detail.xml. */
public final class ActivityProfileOptionDetailBinding {
    /**
     * The root must be a CoordinatorLayout. bind casts the given view to this type only after all
     * six children are found.
     */
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final Toolbar toolbar;
    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;
    public final FloatingActionButton actionButton;

    private ActivityProfileOptionDetailBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar, Toolbar toolbar, LinearLayout contentLayout, RecyclerView recyclerView, FloatingActionButton actionButton) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout parameters from the XML have no parent to
     * resolve against.
     */
    public static ActivityProfileOptionDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityProfileOptionDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so the returned view is the layout root rather than parent.
        // The parent, when given, still supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_profile_option_detail, parent, false);
        // A true attachToParent with a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityProfileOptionDetailBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so on break it holds the ID of the first view not
        // found. Later views are not looked up.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.action_button;
            FloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            return new ActivityProfileOptionDetailBinding((CoordinatorLayout) rootView, appBarLayout, collapsingToolbar, toolbar, contentLayout, recyclerView, actionButton);
        }
        // Reached only through break. The message carries the resource name for id, not the bare
        // integer.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
