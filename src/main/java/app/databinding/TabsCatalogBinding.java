package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout tabs_catalog.xml. */
public final class TabsCatalogBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    /**
     * Binding of the nested layout under R.id.tabs_container. Its own views are checked inside
     * that subtree.
     */
    public final TabsContainerBinding tabsContainer;

    private TabsCatalogBinding(LinearLayout rootView, Toolbar toolbar, TabsContainerBinding tabsContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tabsContainer = tabsContainer;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TabsCatalogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabsCatalogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tabs_catalog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabsCatalogBinding bind(View rootView) {
        // Holds the ID of the lookup in progress, so a break leaves it naming the first view not
        // found.
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tabs_container;
            View tabsContainerView = ViewBindings.findChildViewById(rootView, id);
            if (tabsContainerView == null) {
                break missingId;
            }
            // Runs only after toolbar and tabs_container are both found. A LinearLayout root is
            // then required by the cast that follows.
            TabsContainerBinding tabsContainer = TabsContainerBinding.bind(tabsContainerView);
            return new TabsCatalogBinding((LinearLayout) rootView, toolbar, tabsContainer);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
