package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for the html_field layout (res/layout/html_field.xml), holding the views its users touch.
 */
public final class HtmlFieldBinding {
    private final LinearLayout rootView;

    public final TextView text;

    private HtmlFieldBinding(LinearLayout rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static HtmlFieldBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HtmlFieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.html_field, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The cast runs first, so a non-LinearLayout root throws ClassCastException before the text
     * lookup.
     */
    public static HtmlFieldBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        // The lookup searches only below the root, so an ID set on the root itself is not matched.
        TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
        if (text == null) return missing(rootView, R.id.text);
        return new HtmlFieldBinding(rootView, text);
    }

    /**
     * Always throws; its message uses the full resource name of the ID.
     */
    private static HtmlFieldBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
