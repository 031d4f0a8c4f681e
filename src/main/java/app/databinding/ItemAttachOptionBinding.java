package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/item_attach_option.xml, holding the views its users touch.
 */
public final class ItemAttachOptionBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;
    public final ImageView icon;
    public final TextView title;

    private ItemAttachOptionBinding(LinearLayout rootView, LinearLayout container, ImageView icon, TextView title) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemAttachOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAttachOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only supplies layout params, then attaches by hand;
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_attach_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAttachOptionBinding bind(View rootView) {
        // Holds the id of the latest lookup, so after a break it names the missing view.
        int id;
        missingId: {
            // Only descendants are searched, so container must be a child of the root, not the
            // root itself.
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
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The root cast runs only after all three lookups succeed.
            return new ItemAttachOptionBinding((LinearLayout) rootView, container, icon, title);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
