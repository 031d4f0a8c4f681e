package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/coworker_list.xml.
 */
public final class CoworkerListBinding {
    /**
     * Returned by getRoot; it is the same view passed to bind.
     */
    private final LinearLayout rootView;

    public final ImageView statusIcon;
    public final LinearLayout coworkersContainer;

    private CoworkerListBinding(LinearLayout rootView, ImageView statusIcon, LinearLayout coworkersContainer) {
        this.rootView = rootView;
        this.statusIcon = statusIcon;
        this.coworkersContainer = coworkersContainer;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent is given, so the layout root's layout_ attributes are not applied until a parent
     * or caller sets them.
     */
    public static CoworkerListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated unattached so the result is the layout root rather than parent. It is then added by
     * hand. A null parent with attachToParent true throws at addView.
     */
    public static CoworkerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.coworker_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in field order and the first missing one throws. The root must be a
     * LinearLayout or the final cast fails.
     */
    public static CoworkerListBinding bind(View view) {
        ImageView statusIcon = ViewBindings.findChildViewById(view, R.id.status_icon);
        if (statusIcon == null) {
            return missing(view, R.id.status_icon);
        }
        LinearLayout coworkersContainer = ViewBindings.findChildViewById(view, R.id.coworkers_container);
        if (coworkersContainer == null) {
            return missing(view, R.id.coworkers_container);
        }
        return new CoworkerListBinding((LinearLayout) view, statusIcon, coworkersContainer);
    }

    /**
     * Always throws. The return type only lets bind write return missing(...).
     */
    private static CoworkerListBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
