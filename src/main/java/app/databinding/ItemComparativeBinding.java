package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for the item_comparative layout (res/layout/item_comparative.xml), holding the views its users touch.
 */
public final class ItemComparativeBinding {
    private final LinearLayout rootView;

    public final FrameLayout container;

    private ItemComparativeBinding(LinearLayout rootView, FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemComparativeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemComparativeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_comparative, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemComparativeBinding bind(View view) {
        // The cast runs before the lookup, so a root that is not a LinearLayout throws
        // ClassCastException first.
        LinearLayout rootView = (LinearLayout) view;
        FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        // missing always throws; the return only ends bind for the compiler.
        if (container == null) return missing(rootView, R.id.container);
        return new ItemComparativeBinding(rootView, container);
    }

    /**
     * Declared with the binding type so call sites can return it. It never returns and throws
     * NullPointerException naming the resource.
     */
    private static ItemComparativeBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
