package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for the tabs_tickets layout (res/layout/tabs_tickets.xml), holding the views its users touch.
 */
public final class TabsTicketsBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    /**
     * Binding of the nested layout under R.id.tabs. Its tab_layout and content_view are looked up
     * inside that subtree.
     */
    public final TabsContentBinding tabs;

    private TabsTicketsBinding(LinearLayout rootView, Toolbar toolbar, TabsContentBinding tabs) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tabs = tabs;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static TabsTicketsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabsTicketsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent, but attachment waits for addView. attachToParent true
        // with a null parent throws.
        View view = inflater.inflate(R.layout.tabs_tickets, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TabsTicketsBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) return missing(rootView, R.id.toolbar);
        View tabsView = ViewBindings.findChildViewById(rootView, R.id.tabs);
        if (tabsView == null) return missing(rootView, R.id.tabs);
        // Reached only after toolbar and tabs are found. The nested bind repeats the LinearLayout
        // cast and its own required-view checks on tabsView.
        TabsContentBinding tabs = TabsContentBinding.bind(tabsView);
        return new TabsTicketsBinding(rootView, toolbar, tabs);
    }

    private static TabsTicketsBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
