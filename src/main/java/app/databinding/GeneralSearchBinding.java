package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.ClearableEditText;

/**
 * View binding for layout/general_search.xml.
 */
public final class GeneralSearchBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    /**
     * The view under search_input must be a ClearableEditText; a view of another type fails with
     * ClassCastException at the assignment in bind().
     */
    public final ClearableEditText searchInput;
    public final LinearLayout resultsContainer;

    private GeneralSearchBinding(LinearLayout rootView, Toolbar toolbar, ClearableEditText searchInput, LinearLayout resultsContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchInput = searchInput;
        this.resultsContainer = resultsContainer;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static GeneralSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation; it is attached afterwards when
     * requested.
     */
    public static GeneralSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.general_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order toolbar, search_input, results_container decides which ID the exception names when
     * several are absent; the LinearLayout root cast runs last.
     */
    public static GeneralSearchBinding bind(View view) {
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            return missing(view, R.id.toolbar);
        }
        ClearableEditText searchInput = ViewBindings.findChildViewById(view, R.id.search_input);
        if (searchInput == null) {
            return missing(view, R.id.search_input);
        }
        LinearLayout resultsContainer = ViewBindings.findChildViewById(view, R.id.results_container);
        if (resultsContainer == null) {
            return missing(view, R.id.results_container);
        }
        return new GeneralSearchBinding((LinearLayout) view, toolbar, searchInput, resultsContainer);
    }

    /**
     * Always throws NullPointerException; the return type only serves the return missing(...)
     * calls.
     */
    private static GeneralSearchBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
