package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout catalog.xml. */
public final class CatalogBinding {
    private final FrameLayout rootView;

    public final FrameLayout container;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    /**
     * container is a separate FrameLayout inside the root, not the root itself. The lookups skip
     * the root, so giving the root the container id would not satisfy the check.
     */
    private CatalogBinding(FrameLayout rootView, FrameLayout container, RecyclerView recyclerView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static CatalogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CatalogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only contributes layout params. attachToParent true requires a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.catalog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CatalogBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a break leaves the first missing view's id for the
        // message. Later views are not checked once one is absent.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // The root must be a FrameLayout. The cast runs only after container, list and
            // progress bar were all found.
            return new CatalogBinding((FrameLayout) rootView, container, recyclerView, progressBar);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
