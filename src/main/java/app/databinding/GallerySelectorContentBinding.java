package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/gallery_selector_content.xml, holding the views its users touch.
 */
public final class GallerySelectorContentBinding {
    /**
     * Root must be a FrameLayout; the cast comes only after both children are found.
     */
    private final FrameLayout rootView;

    public final GridView gridView;
    public final FloatingActionButton doneButton;

    private GallerySelectorContentBinding(FrameLayout rootView, GridView gridView, FloatingActionButton doneButton) {
        this.rootView = rootView;
        this.gridView = gridView;
        this.doneButton = doneButton;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static GallerySelectorContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Detached inflation keeps the layout root as the result; with attachToParent true the parent
     * must not be null.
     */
    public static GallerySelectorContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gallery_selector_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also used by GallerySelectorBinding on the included content view. grid_view is looked up
     * before done_button; id tracks which one broke out of the block.
     */
    public static GallerySelectorContentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.grid_view;
            GridView gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }
            id = R.id.done_button;
            FloatingActionButton doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }
            return new GallerySelectorContentBinding((FrameLayout) rootView, gridView, doneButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
