package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/content_main.xml.
 */
public final class ContentMainBinding {
    private final RelativeLayout rootView;



    /**
     * Holds only the root, because this binding looks up no child views.
     */
    private ContentMainBinding(RelativeLayout rootView) {
        this.rootView = rootView;

    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ContentMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only provides layout params. attachToParent true then adds the view and needs a
     * non-null parent.
     */
    public static ContentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no lookups, binding cannot fail on a missing view. Only a root that is not a
     * RelativeLayout fails, with ClassCastException.
     */
    public static ContentMainBinding bind(View view) {

        return new ContentMainBinding((RelativeLayout) view);
    }

    private static ContentMainBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
