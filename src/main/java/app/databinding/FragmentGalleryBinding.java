package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout fragment_gallery.xml. */
public final class FragmentGalleryBinding {
    private final ConstraintLayout rootView;

    public final GridView bucketGrid;
    public final TextView emptyView;

    private FragmentGalleryBinding(ConstraintLayout rootView, GridView bucketGrid, TextView emptyView) {
        this.rootView = rootView;
        this.bucketGrid = bucketGrid;
        this.emptyView = emptyView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentGalleryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated with attach false and added by hand afterwards. This way the parent's
     * layout params still apply, but the view joins the parent only on request. A null parent with
     * attachToParent true throws at addView.
     */
    public static FragmentGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each required child is looked up in turn. The first absent one leaves the labelled block
     * with its id still in id, so the message names that view.
     */
    public static FragmentGalleryBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bucket_grid;
            GridView bucketGrid = ViewBindings.findChildViewById(rootView, id);
            if (bucketGrid == null) {
                break missingId;
            }
            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            return new FragmentGalleryBinding((ConstraintLayout) rootView, bucketGrid, emptyView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
