package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.R;

/**
 * View binding for the tickets layout (res/layout/tickets.xml), holding the views its users touch.
 */
public final class TicketsBinding {
    /**
     * Must be a FrameLayout; bind rejects any other root type with ClassCastException.
     */
    private final FrameLayout rootView;

    public final RecyclerView recyclerView;
    public final FABRevealMenu fabMenu;
    public final FloatingActionButton addButton;
    public final FloatingActionButton filterButton;
    public final FloatingActionButton attachmentButton;

    private TicketsBinding(FrameLayout rootView, RecyclerView recyclerView, FABRevealMenu fabMenu, FloatingActionButton addButton, FloatingActionButton filterButton, FloatingActionButton attachmentButton) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.fabMenu = fabMenu;
        this.addButton = addButton;
        this.filterButton = filterButton;
        this.attachmentButton = attachmentButton;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static TicketsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params unless attachToParent is true; passing true requires a
     * non-null parent.
     */
    public static TicketsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.tickets, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TicketsBinding bind(View view) {
        // The cast runs before the lookups, so a wrong root type is reported ahead of any missing
        // child.
        FrameLayout rootView = (FrameLayout) view;
        // Children are searched below the root, so an ID set on the root itself does not count.
        // All five views are required, checked in field order.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView == null) return missing(rootView, R.id.recycler_view);
        FABRevealMenu fabMenu = ViewBindings.findChildViewById(rootView, R.id.fab_menu);
        if (fabMenu == null) return missing(rootView, R.id.fab_menu);
        FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, R.id.add_button);
        if (addButton == null) return missing(rootView, R.id.add_button);
        FloatingActionButton filterButton = ViewBindings.findChildViewById(rootView, R.id.filter_button);
        if (filterButton == null) return missing(rootView, R.id.filter_button);
        FloatingActionButton attachmentButton = ViewBindings.findChildViewById(rootView, R.id.attachment_button);
        if (attachmentButton == null) return missing(rootView, R.id.attachment_button);
        return new TicketsBinding(rootView, recyclerView, fabMenu, addButton, filterButton, attachmentButton);
    }

    /**
     * Always throws NullPointerException naming the resource entry of the first absent ID.
     */
    private static TicketsBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
