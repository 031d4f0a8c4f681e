package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/whatsup.xml.
 */
public final class WhatsupBinding {
    /**
     * Unlike most bindings here, the root is a RelativeLayout, and bind casts to it.
     */
    private final RelativeLayout rootView;

    public final LinearLayout contentPanel;
    public final LinearLayout closeButton;
    public final ImageView closeIcon;
    public final ScrollView scrollView;
    public final LinearLayout itemsContainer;

    private WhatsupBinding(RelativeLayout rootView, LinearLayout contentPanel, LinearLayout closeButton, ImageView closeIcon, ScrollView scrollView, LinearLayout itemsContainer) {
        this.rootView = rootView;
        this.contentPanel = contentPanel;
        this.closeButton = closeButton;
        this.closeIcon = closeIcon;
        this.scrollView = scrollView;
        this.itemsContainer = itemsContainer;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static WhatsupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WhatsupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent's layout params apply. attachToParent true with a null
        // parent throws from addView.
        View root = inflater.inflate(R.layout.whatsup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the five views in field order, each only among the root's descendants. The first one
     * absent throws through missing. The root is cast only at the end, so a wrong type fails after
     * all ids are found.
     */
    public static WhatsupBinding bind(View view) {
        LinearLayout contentPanel = ViewBindings.findChildViewById(view, R.id.content_panel);
        if (contentPanel == null) {
            return missing(view, R.id.content_panel);
        }
        LinearLayout closeButton = ViewBindings.findChildViewById(view, R.id.close_button);
        if (closeButton == null) {
            return missing(view, R.id.close_button);
        }
        ImageView closeIcon = ViewBindings.findChildViewById(view, R.id.close_icon);
        if (closeIcon == null) {
            return missing(view, R.id.close_icon);
        }
        ScrollView scrollView = ViewBindings.findChildViewById(view, R.id.scroll_view);
        if (scrollView == null) {
            return missing(view, R.id.scroll_view);
        }
        LinearLayout itemsContainer = ViewBindings.findChildViewById(view, R.id.items_container);
        if (itemsContainer == null) {
            return missing(view, R.id.items_container);
        }
        return new WhatsupBinding((RelativeLayout) view, contentPanel, closeButton, closeIcon, scrollView, itemsContainer);
    }

    /**
     * Always throws. The binding return type only lets bind write "return missing(...)".
     */
    private static WhatsupBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
