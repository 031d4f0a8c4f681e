package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout gallery_selector.xml. */
public final class GallerySelectorBinding {
    private final LinearLayout rootView;


    private GallerySelectorBinding(LinearLayout rootView) {
        this.rootView = rootView;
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
        return new GallerySelectorBinding((LinearLayout) rootView);
    }
}
