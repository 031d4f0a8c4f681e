package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/profile_menu.xml.
 */
public final class ProfileMenuBinding {
    /**
     * The inflated root itself; kept private and handed out only through getRoot.
     */
    private final LinearLayout rootView;

    public final LinearLayout menuLayout;
    public final LinearLayout itemsLayout;

    private ProfileMenuBinding(LinearLayout rootView, LinearLayout menuLayout, LinearLayout itemsLayout) {
        this.rootView = rootView;
        this.menuLayout = menuLayout;
        this.itemsLayout = itemsLayout;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ProfileMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach set to false so the parent only supplies layout params, then attaches
     * with addView on request. parent may be null only when attachToParent is false.
     */
    public static ProfileMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in field order and the first one not found throws. The root must be a
     * LinearLayout or the cast fails.
     */
    public static ProfileMenuBinding bind(View view) {
        LinearLayout menuLayout = ViewBindings.findChildViewById(view, R.id.menu_layout);
        if (menuLayout == null) {
            return missing(view, R.id.menu_layout);
        }
        LinearLayout itemsLayout = ViewBindings.findChildViewById(view, R.id.items_layout);
        if (itemsLayout == null) {
            return missing(view, R.id.items_layout);
        }
        return new ProfileMenuBinding((LinearLayout) view, menuLayout, itemsLayout);
    }

    /**
     * Always throws; the return type only lets bind write "return missing(...)".
     */
    private static ProfileMenuBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
