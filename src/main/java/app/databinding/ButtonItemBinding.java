package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/**
 * View binding for the button_item layout (res/layout/button_item.xml), holding the views its users touch.
 */
public final class ButtonItemBinding {
    private final ConstraintLayout rootView;

    public final ButtonView button;
    public final ImageView icon;

    private ButtonItemBinding(ConstraintLayout rootView, ButtonView button, ImageView icon) {
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ButtonItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ButtonItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView so inflation can still use the parent's layout params. A
        // null parent requires attachToParent false.
        View view = inflater.inflate(R.layout.button_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ButtonItemBinding bind(View view) {
        // Unlike the labelled-block bindings, the root is cast before any lookup, so a
        // non-ConstraintLayout root fails with ClassCastException even when children are missing.
        ConstraintLayout rootView = (ConstraintLayout) view;
        ButtonView button = ViewBindings.findChildViewById(rootView, R.id.button);
        if (button == null) return missing(rootView, R.id.button);
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon == null) return missing(rootView, R.id.icon);
        return new ButtonItemBinding(rootView, button, icon);
    }

    /**
     * Return type only lets callers write return missing(...). It always throws.
     */
    private static ButtonItemBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
