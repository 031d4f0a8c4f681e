package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;

/**
 * View binding for the ticket layout (res/layout/ticket.xml), holding the views its users touch.
 */
public final class TicketBinding {
    private final LinearLayout rootView;

    /**
     * tabsLayout, firstTab and secondTab are bound separately. bind only checks that each ID
     * exists, not how the views nest.
     */
    public final LinearLayout tabsLayout;
    public final TextView firstTab;
    public final TextView secondTab;
    public final RecyclerView recyclerView;
    public final EmptyView emptyView;

    private TicketBinding(LinearLayout rootView, LinearLayout tabsLayout, TextView firstTab, TextView secondTab, RecyclerView recyclerView, EmptyView emptyView) {
        this.rootView = rootView;
        this.tabsLayout = tabsLayout;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static TicketBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TicketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView. attachToParent true with a null parent throws.
        View view = inflater.inflate(R.layout.ticket, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TicketBinding bind(View view) {
        // Cast first, so a root that is not a LinearLayout throws ClassCastException before any ID
        // is checked.
        LinearLayout rootView = (LinearLayout) view;
        // Checks run in field order and stop at the first missing view, whose resource name goes
        // into the exception.
        LinearLayout tabsLayout = ViewBindings.findChildViewById(rootView, R.id.tabs_layout);
        if (tabsLayout == null) return missing(rootView, R.id.tabs_layout);
        TextView firstTab = ViewBindings.findChildViewById(rootView, R.id.first_tab);
        if (firstTab == null) return missing(rootView, R.id.first_tab);
        TextView secondTab = ViewBindings.findChildViewById(rootView, R.id.second_tab);
        if (secondTab == null) return missing(rootView, R.id.second_tab);
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView == null) return missing(rootView, R.id.recycler_view);
        // EmptyView is a custom view. A view of another type under empty_view throws
        // ClassCastException at this assignment.
        EmptyView emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
        if (emptyView == null) return missing(rootView, R.id.empty_view);
        return new TicketBinding(rootView, tabsLayout, firstTab, secondTab, recyclerView, emptyView);
    }

    private static TicketBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
