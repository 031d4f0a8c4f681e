package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.valtevel.android.swipe.allen.expandablelistview.SwipeExpandableListView;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.ClearableEditText;

/**
 * View binding for layout/activity_favourites.xml.
 */
public final class ActivityFavouritesBinding {
    /**
     * bind either finds all three views or throws, so every field is non-null once a binding
     * exists.
     */
    private final RelativeLayout rootView;

    public final Toolbar toolbar;
    public final ClearableEditText searchView;
    public final SwipeExpandableListView expandableList;

    private ActivityFavouritesBinding(RelativeLayout rootView, Toolbar toolbar, ClearableEditText searchView, SwipeExpandableListView expandableList) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchView = searchView;
        this.expandableList = expandableList;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityFavouritesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToParent false still lets the parent supply layout params. The view is
     * added only on request, and a null parent with attachToParent true fails at addView.
     */
    public static ActivityFavouritesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_favourites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in the order toolbar, search view, list, so only the first missing view is
     * reported. The cast of view comes last.
     */
    public static ActivityFavouritesBinding bind(View view) {
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            return missing(view, R.id.toolbar);
        }
        ClearableEditText searchView = ViewBindings.findChildViewById(view, R.id.search_view);
        if (searchView == null) {
            return missing(view, R.id.search_view);
        }
        SwipeExpandableListView expandableList = ViewBindings.findChildViewById(view, R.id.expandable_list);
        if (expandableList == null) {
            return missing(view, R.id.expandable_list);
        }
        return new ActivityFavouritesBinding((RelativeLayout) view, toolbar, searchView, expandableList);
    }

    /**
     * Never returns normally; the return type lets callers write "return missing(...)" to end
     * bind.
     */
    private static ActivityFavouritesBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
