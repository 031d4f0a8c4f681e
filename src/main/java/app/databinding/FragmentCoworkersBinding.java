package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/** View binding for layout fragment_coworkers.xml. */
public final class FragmentCoworkersBinding {
    /**
     * Root of fragment_coworkers. The fields are final, set only through bind, and none is null.
     */
    private final CoordinatorLayout rootView;

    public final ClearableEditText searchField;
    public final RecyclerView recyclerView;
    public final ButtonView actionButton;
    public final ImageView compareButton;
    /**
     * Typed as plain View, so a view of any type with this ID satisfies bind.
     */
    public final View anchorView;
    public final FloatingActionButton fabButton;
    public final FABRevealMenu fabMenu;

    private FragmentCoworkersBinding(CoordinatorLayout rootView, ClearableEditText searchField, RecyclerView recyclerView, ButtonView actionButton, ImageView compareButton, View anchorView, FloatingActionButton fabButton, FABRevealMenu fabMenu) {
        this.rootView = rootView;
        this.searchField = searchField;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.compareButton = compareButton;
        this.anchorView = anchorView;
        this.fabButton = fabButton;
        this.fabMenu = fabMenu;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentCoworkersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. Adding the view after an unattached
     * inflate returns the layout root rather than parent, while parent still supplies the layout
     * params.
     */
    public static FragmentCoworkersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_coworkers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Seven views are checked in field order. id is updated before each lookup, so a break out of
     * missingId leaves it holding the failed ID and the one throw below reports it.
     */
    public static FragmentCoworkersBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.search_field;
            // The lookup is generic, so a view of another type under search_field, or any later
            // ID, fails at its assignment with ClassCastException, not the missing-view error.
            ClearableEditText searchField = ViewBindings.findChildViewById(rootView, id);
            if (searchField == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.action_button;
            ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.compare_button;
            ImageView compareButton = ViewBindings.findChildViewById(rootView, id);
            if (compareButton == null) {
                break missingId;
            }
            id = R.id.anchor_view;
            View anchorView = ViewBindings.findChildViewById(rootView, id);
            if (anchorView == null) {
                break missingId;
            }
            id = R.id.fab_button;
            FloatingActionButton fabButton = ViewBindings.findChildViewById(rootView, id);
            if (fabButton == null) {
                break missingId;
            }
            id = R.id.fab_menu;
            FABRevealMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
            if (fabMenu == null) {
                break missingId;
            }
            // The CoordinatorLayout cast happens only after every child is found.
            return new FragmentCoworkersBinding((CoordinatorLayout) rootView, searchField, recyclerView, actionButton, compareButton, anchorView, fabButton, fabMenu);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
