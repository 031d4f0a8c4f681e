package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/** View binding for layout activity_add_event_list_selector.xml. */
public final class ActivityAddEventListSelectorBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final ClearableEditText searchEditText;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final ButtonView addButton;

    private ActivityAddEventListSelectorBinding(LinearLayout rootView, Toolbar toolbar, ClearableEditText searchEditText, RecyclerView recyclerView, TextView emptyText, ButtonView addButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchEditText = searchEditText;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.addButton = addButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root is inflated without a parent, so layout_ attributes on it are not applied as layout
     * params.
     */
    public static ActivityAddEventListSelectorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attaching, the root is added to parent after inflating, so parent must be non-null
     * then.
     */
    public static ActivityAddEventListSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_event_list_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddEventListSelectorBinding bind(View rootView) {
        int id;
        // id tracks the view being looked up. A break jumps past the return and leaves it naming
        // the first missing view for the exception.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.search_edit_text;
            ClearableEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.add_button;
            ButtonView addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }
            // A root that is not a LinearLayout throws ClassCastException here, after all children
            // are found.
            return new ActivityAddEventListSelectorBinding((LinearLayout) rootView, toolbar, searchEditText, recyclerView, emptyText, addButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
