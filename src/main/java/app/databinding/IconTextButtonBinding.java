package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * View binding for layout/icon_text_button.xml.
 */
public final class IconTextButtonBinding {
    private final LinearLayout rootView;

    /**
     * A LinearLayout found under R.id.container, distinct from rootView; the root itself is never
     * matched by the lookup.
     */
    public final LinearLayout container;
    public final ImageView icon;
    public final TextViewCF text;

    private IconTextButtonBinding(LinearLayout rootView, LinearLayout container, ImageView icon, TextViewCF text) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.text = text;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static IconTextButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the layout root even when attached, since inflation is done detached; parent must be
     * non-null when attachToParent is true.
     */
    public static IconTextButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.icon_text_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * container, icon and text are checked in that order and the first absent one throws; the root
     * cast runs only after all three are found.
     */
    public static IconTextButtonBinding bind(View view) {
        LinearLayout container = ViewBindings.findChildViewById(view, R.id.container);
        if (container == null) {
            return missing(view, R.id.container);
        }
        ImageView icon = ViewBindings.findChildViewById(view, R.id.icon);
        if (icon == null) {
            return missing(view, R.id.icon);
        }
        TextViewCF text = ViewBindings.findChildViewById(view, R.id.text);
        if (text == null) {
            return missing(view, R.id.text);
        }
        return new IconTextButtonBinding((LinearLayout) view, container, icon, text);
    }

    private static IconTextButtonBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
