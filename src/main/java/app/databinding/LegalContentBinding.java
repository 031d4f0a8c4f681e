package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/legal_content.xml.
 */
public final class LegalContentBinding {
    private final LinearLayout rootView;

    /**
     * Both fields are non-null once bind returns.
     */
    public final TextView title;
    public final TextView text;

    private LegalContentBinding(LinearLayout rootView, TextView title, TextView text) {
        this.rootView = rootView;
        this.title = title;
        this.text = text;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LegalContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for layout params unless attachToParent is true. Then it must be
     * non-null.
     */
    public static LegalContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.legal_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * title and text must both be somewhere under the root. The first one absent ends binding with
     * an exception naming it.
     */
    public static LegalContentBinding bind(View view) {
        TextView title = ViewBindings.findChildViewById(view, R.id.title);
        if (title == null) {
            return missing(view, R.id.title);
        }
        TextView text = ViewBindings.findChildViewById(view, R.id.text);
        if (text == null) {
            return missing(view, R.id.text);
        }
        // The root is cast only after both lookups succeed. A non-LinearLayout root throws
        // ClassCastException here.
        return new LegalContentBinding((LinearLayout) view, title, text);
    }

    /**
     * Always throws; it never yields a binding.
     */
    private static LegalContentBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
