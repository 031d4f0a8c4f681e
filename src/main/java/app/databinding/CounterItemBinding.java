package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/counter_item.xml.
 */
public final class CounterItemBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;
    public final TextView numberText;
    public final TextView labelText;

    private CounterItemBinding(LinearLayout rootView, LinearLayout container, TextView numberText, TextView labelText) {
        this.rootView = rootView;
        this.container = container;
        this.numberText = numberText;
        this.labelText = labelText;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CounterItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the item view itself is returned. attachToParent true then
     * needs a non-null parent.
     */
    public static CounterItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.counter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in this order, and the first missing ID aborts binding with an exception naming
     * it.
     */
    public static CounterItemBinding bind(View view) {
        // container is a child found by ID, separate from the root that getRoot returns.
        LinearLayout container = ViewBindings.findChildViewById(view, R.id.container);
        if (container == null) {
            return missing(view, R.id.container);
        }
        TextView numberText = ViewBindings.findChildViewById(view, R.id.number_text);
        if (numberText == null) {
            return missing(view, R.id.number_text);
        }
        TextView labelText = ViewBindings.findChildViewById(view, R.id.label_text);
        if (labelText == null) {
            return missing(view, R.id.label_text);
        }
        // Reached only when all three views exist. The root must be a LinearLayout.
        return new CounterItemBinding((LinearLayout) view, container, numberText, labelText);
    }

    /**
     * Always throws. The return type lets bind write "return missing(...)".
     */
    private static CounterItemBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
