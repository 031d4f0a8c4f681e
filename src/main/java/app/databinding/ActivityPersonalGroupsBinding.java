package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.add_member.AddMemberViewer;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/** View binding for layout activity_personal_groups.xml. */
public final class ActivityPersonalGroupsBinding {
    /**
     * All six views are required and set once; bind throws instead of leaving any of them null.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final LinearLayout container;
    public final ClearableEditText searchBar;
    public final AddMemberViewer selectedCoworkers;
    public final RecyclerView recyclerView;
    public final ButtonView actionButton;

    private ActivityPersonalGroupsBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout container, ClearableEditText searchBar, AddMemberViewer selectedCoworkers, RecyclerView recyclerView, ButtonView actionButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.container = container;
        this.searchBar = searchBar;
        this.selectedCoworkers = selectedCoworkers;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPersonalGroupsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is never handed to the inflater; the root is added by hand afterwards, so the
     * returned view is always the layout root. A null parent with attachToParent true throws at
     * addView.
     */
    public static ActivityPersonalGroupsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_personal_groups, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPersonalGroupsBinding bind(View rootView) {
        // id is overwritten before each of the six lookups. Leaving the block early keeps the ID
        // that failed, so the exception names the first missing view in field order.
        int id;
        missingId: {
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
            id = R.id.search_bar;
            ClearableEditText searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }
            // Only the view's presence and type are checked here; its contents are not.
            id = R.id.selected_coworkers;
            AddMemberViewer selectedCoworkers = ViewBindings.findChildViewById(rootView, id);
            if (selectedCoworkers == null) {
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
            // The root is cast last, so a layout whose root is not a LinearLayout throws
            // ClassCastException only after all six children are found.
            return new ActivityPersonalGroupsBinding((LinearLayout) rootView, toolbar, container, searchBar, selectedCoworkers, recyclerView, actionButton);
        }
        // getResourceName resolves the failing ID into its resource name for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
