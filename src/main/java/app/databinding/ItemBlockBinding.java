package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout item_block.xml. */
public final class ItemBlockBinding {
    private final FrameLayout rootView;

    public final FrameLayout frame;

    private ItemBlockBinding(FrameLayout rootView, FrameLayout frame) {
        this.rootView = rootView;
        this.frame = frame;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemBlockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only supplies layout params, then attaches by hand;
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBlockBinding bind(View rootView) {
        int id;
        missingId: {
            // The frame child is distinct from the FrameLayout root: only descendants are
            // searched, so putting this id on the root would fail.
            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }
            return new ItemBlockBinding((FrameLayout) rootView, frame);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
