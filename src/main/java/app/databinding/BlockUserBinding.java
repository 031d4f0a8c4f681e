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

/**
 * View binding for layout/block_user.xml.
 */
public final class BlockUserBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final LinearLayout emptyContainer;
    public final TextView emptyText;

    /**
     * All four views are required, so a list screen bound here always has both the list and its
     * empty-state views.
     */
    private BlockUserBinding(LinearLayout rootView, Toolbar toolbar, RecyclerView recyclerView, LinearLayout emptyContainer, TextView emptyText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.emptyContainer = emptyContainer;
        this.emptyText = emptyText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static BlockUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BlockUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching so the parent can supply layout params. If
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.block_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BlockUserBinding bind(View view) {
        // Checks stop at the first absent view, so its id is the one named in the exception even
        // if later views are also missing.
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            return missing(view, R.id.toolbar);
        }
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view);
        if (recyclerView == null) {
            return missing(view, R.id.recycler_view);
        }
        LinearLayout emptyContainer = ViewBindings.findChildViewById(view, R.id.empty_container);
        if (emptyContainer == null) {
            return missing(view, R.id.empty_container);
        }
        TextView emptyText = ViewBindings.findChildViewById(view, R.id.empty_text);
        if (emptyText == null) {
            return missing(view, R.id.empty_text);
        }
        // The root must be a LinearLayout. A different root type fails with ClassCastException
        // after every lookup has passed.
        return new BlockUserBinding((LinearLayout) view, toolbar, recyclerView, emptyContainer, emptyText);
    }

    /**
     * Never returns. It throws NullPointerException carrying the resource name of the id.
     */
    private static BlockUserBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
