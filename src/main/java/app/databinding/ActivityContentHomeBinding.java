package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/activity_content_home.xml.
 */
public final class ActivityContentHomeBinding {
    /**
     * Kept private and exposed only through getRoot(), so callers receive the root typed as
     * LinearLayout.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final LinearLayout container;

    private ActivityContentHomeBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout container) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.container = container;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityContentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityContentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView separately makes the method return the inflated root
        // itself. A non-null parent still supplies LayoutParams for the root's layout_*
        // attributes.
        View root = inflater.inflate(R.layout.activity_content_home, parent, false);
        // If attachToParent is true and parent is null, this throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only the first absent child is reported, as a NullPointerException naming its resource. A
     * root that is not a LinearLayout throws ClassCastException at the cast.
     */
    public static ActivityContentHomeBinding bind(View view) {
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            return missing(view, R.id.toolbar);
        }
        LinearLayout container = ViewBindings.findChildViewById(view, R.id.container);
        if (container == null) {
            return missing(view, R.id.container);
        }
        return new ActivityContentHomeBinding((LinearLayout) view, toolbar, container);
    }

    private static ActivityContentHomeBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
