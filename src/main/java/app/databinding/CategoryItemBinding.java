package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

/** View binding for layout category_item.xml. */
public final class CategoryItemBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;
    public final ImageView icon;
    public final TextViewCF title;
    public final LinearLayout bottomBar;

    private CategoryItemBinding(LinearLayout rootView, LinearLayout container, ImageView icon, TextViewCF title, LinearLayout bottomBar) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.bottomBar = bottomBar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent means no container layout params are applied to the root.
     */
    public static CategoryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; the optional add below keeps the parent's layout params without
        // attaching twice.
        View root = inflater.inflate(R.layout.category_item, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static CategoryItemBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so breaking out names the first missing view in this
        // order.
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.title;
            // A title of a class other than TextViewCF fails with ClassCastException, not the
            // missing-view error.
            TextViewCF title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.bottom_bar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            // Throws ClassCastException if rootView is not a LinearLayout.
            return new CategoryItemBinding((LinearLayout) rootView, container, icon, title, bottomBar);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
