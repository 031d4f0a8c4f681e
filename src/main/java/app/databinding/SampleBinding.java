package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/sample.xml.
 */
public final class SampleBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final TextView urlText;

    private SampleBinding(LinearLayout rootView, Toolbar toolbar, TextView urlText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.urlText = urlText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SampleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false keeps the parent's layout params; attaching is left to addView so it happens
     * only on request.
     */
    public static SampleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sample, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Both children are checked in this order and the first missing one throws. The LinearLayout
     * cast on the root runs last.
     */
    public static SampleBinding bind(View view) {
        // This is the androidx Toolbar; a platform Toolbar under this id fails the implicit cast.
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            return missing(view, R.id.toolbar);
        }
        TextView urlText = ViewBindings.findChildViewById(view, R.id.url_text);
        if (urlText == null) {
            return missing(view, R.id.url_text);
        }
        return new SampleBinding((LinearLayout) view, toolbar, urlText);
    }

    /**
     * Always throws; the binding return type only lets bind write "return missing(...)".
     */
    private static SampleBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
