package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/gallery_selector.xml, holding the views its users touch.
 */
public final class GallerySelectorBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    /**
     * Binding of the included gallery_selector_content layout, built from the view found under
     * R.id.content.
     */
    public final GallerySelectorContentBinding content;

    private GallerySelectorBinding(LinearLayout rootView, Toolbar toolbar, GallerySelectorContentBinding content) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.content = content;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static GallerySelectorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GallerySelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gallery_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GallerySelectorBinding bind(View rootView) {
        // Holds the ID of the last lookup tried, so after a break it names the view that was
        // absent.
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.content;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            // The nested bind can itself throw for grid_view or done_button, so a complete outer
            // layout still fails if the included one is incomplete.
            GallerySelectorContentBinding content = GallerySelectorContentBinding.bind(contentView);
            return new GallerySelectorBinding((LinearLayout) rootView, toolbar, content);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
