package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/** View binding for layout vacations.xml. */
public final class VacationsBinding {
    /**
     * Root type is checked only by the cast once all lookups succeed.
     */
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final Toolbar toolbar;
    public final NestedScrollView contentView;
    public final LinearLayout placeholderView;
    public final RecyclerView recyclerView;
    public final ButtonView requestButton;
    public final FloatingActionButton fab;
    public final FABRevealMenu fabMenu;

    private VacationsBinding(CoordinatorLayout rootView, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, Toolbar toolbar, NestedScrollView contentView, LinearLayout placeholderView, RecyclerView recyclerView, ButtonView requestButton, FloatingActionButton fab, FABRevealMenu fabMenu) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
        this.contentView = contentView;
        this.placeholderView = placeholderView;
        this.recyclerView = recyclerView;
        this.requestButton = requestButton;
        this.fab = fab;
        this.fabMenu = fabMenu;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static VacationsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so parent's layout params apply, then adds to parent only when asked; a
     * null parent with attachToParent true throws at addView.
     */
    public static VacationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vacations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Nine required views looked up in declaration order; id is set before each lookup so the
     * exception names the first one absent.
     */
    public static VacationsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }
            // toolbar is searched from the root, not from collapsingToolbar, so it is found at any
            // depth below the root.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.content_view;
            NestedScrollView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.placeholder_view;
            LinearLayout placeholderView = ViewBindings.findChildViewById(rootView, id);
            if (placeholderView == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.request_button;
            // The lookup's result is cast to ButtonView on assignment; a view of another class
            // under request_button throws ClassCastException.
            ButtonView requestButton = ViewBindings.findChildViewById(rootView, id);
            if (requestButton == null) {
                break missingId;
            }
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }
            id = R.id.fab_menu;
            FABRevealMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
            if (fabMenu == null) {
                break missingId;
            }
            // Cast follows all nine lookups, so a missing child is reported before a wrong root
            // type.
            return new VacationsBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar, toolbar, contentView, placeholderView, recyclerView, requestButton, fab, fabMenu);
        }
        // Reached only through break; id still holds the lookup that failed.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
