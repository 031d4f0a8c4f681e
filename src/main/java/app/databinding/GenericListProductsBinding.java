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

/**
 * View binding for the generic_list_products layout (res/layout/generic_list_products.xml), holding the views its users touch.
 */
public final class GenericListProductsBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    /**
     * Must be a ClearableEditText; any other view type under search_field fails with
     * ClassCastException rather than the missing-view error.
     */
    public final ClearableEditText searchField;
    public final TextView messageView;
    public final RecyclerView recyclerView;

    private GenericListProductsBinding(LinearLayout rootView, Toolbar toolbar, ClearableEditText searchField, TextView messageView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchField = searchField;
        this.messageView = messageView;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static GenericListProductsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated detached, so the returned binding's root is the layout root even when attached; a
     * true attachToParent with a null parent throws.
     */
    public static GenericListProductsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.generic_list_products, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static GenericListProductsBinding bind(View view) {
        // Cast first: a root of another type throws ClassCastException before any child is looked
        // up.
        LinearLayout rootView = (LinearLayout) view;
        // Four required children in fixed order; the first absent one is the only ID reported.
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) return missing(rootView, R.id.toolbar);
        ClearableEditText searchField = ViewBindings.findChildViewById(rootView, R.id.search_field);
        if (searchField == null) return missing(rootView, R.id.search_field);
        TextView messageView = ViewBindings.findChildViewById(rootView, R.id.message_view);
        if (messageView == null) return missing(rootView, R.id.message_view);
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView == null) return missing(rootView, R.id.recycler_view);
        return new GenericListProductsBinding(rootView, toolbar, searchField, messageView, recyclerView);
    }

    private static GenericListProductsBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
