package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valtevel.woworker.R;

/** View binding for layout process_list.xml. */
public final class ProcessListBinding {
    /**
     * The root is a CoordinatorLayout, and bind() casts to it only after all four children are
     * found. A layout with another root class therefore fails last, with ClassCastException.
     */
    private final CoordinatorLayout rootView;

    public final CollapsingToolbarLayout collapsingToolbar;
    public final LinearLayout headerBackground;
    public final Toolbar toolbar;
    public final FrameLayout fragmentContainer;

    private ProcessListBinding(CoordinatorLayout rootView, CollapsingToolbarLayout collapsingToolbar, LinearLayout headerBackground, Toolbar toolbar, FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.collapsingToolbar = collapsingToolbar;
        this.headerBackground = headerBackground;
        this.toolbar = toolbar;
        this.fragmentContainer = fragmentContainer;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ProcessListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches, so root is the inflated view. A true attachToParent with a null
     * parent throws at addView.
     */
    public static ProcessListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.process_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * toolbar and fragment_container share ids with private_post. Lookups are scoped to this root,
     * so that is harmless. All four ids are required, and the first absent one is the one
     * reported.
     */
    public static ProcessListBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }
            id = R.id.header_background;
            LinearLayout headerBackground = ViewBindings.findChildViewById(rootView, id);
            if (headerBackground == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            return new ProcessListBinding((CoordinatorLayout) rootView, collapsingToolbar, headerBackground, toolbar, fragmentContainer);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
