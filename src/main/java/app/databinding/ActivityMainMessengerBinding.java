package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/activity_main_messenger.xml.
 */
public final class ActivityMainMessengerBinding {
    /**
     * The toolbar is the only child this binding requires; it is never null.
     */
    private final RelativeLayout rootView;

    public final Toolbar toolbar;

    private ActivityMainMessengerBinding(RelativeLayout rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityMainMessengerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated without attaching, so the parent only supplies layout params; the root is added
     * afterwards only when attachToParent is true, and a null parent with that flag set throws.
     */
    public static ActivityMainMessengerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main_messenger, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The toolbar lookup runs before the cast, so a missing toolbar is reported even if the root
     * type is also wrong.
     */
    public static ActivityMainMessengerBinding bind(View view) {
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            return missing(view, R.id.toolbar);
        }
        return new ActivityMainMessengerBinding((RelativeLayout) view, toolbar);
    }

    private static ActivityMainMessengerBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
