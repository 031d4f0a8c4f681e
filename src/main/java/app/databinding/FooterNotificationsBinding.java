package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/footer_notifications.xml.
 */
public final class FooterNotificationsBinding {
    /**
     * The layout exposes no child views, so the root is the only thing this binding holds.
     */
    private final LinearLayout rootView;



    private FooterNotificationsBinding(LinearLayout rootView) {
        this.rootView = rootView;

    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FooterNotificationsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, or addView throws.
     */
    public static FooterNotificationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.footer_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Nothing is looked up here. A root that is not a LinearLayout throws ClassCastException.
     */
    public static FooterNotificationsBinding bind(View view) {

        return new FooterNotificationsBinding((LinearLayout) view);
    }

    private static FooterNotificationsBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
