package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for the option_row layout (res/layout/option_row.xml), holding the views its users touch.
 */
public final class OptionRowBinding {
    /**
     * The root must be a LinearLayout; bind casts to it before looking up any child.
     */
    private final LinearLayout rootView;

    public final ImageView handle;
    public final ImageView image;
    public final TextView text;

    private OptionRowBinding(LinearLayout rootView, ImageView handle, ImageView image, TextView text) {
        this.rootView = rootView;
        this.handle = handle;
        this.image = image;
        this.text = text;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static OptionRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the inflated row comes back rather than the parent, and
     * the parent still supplies layout params. Passing attachToParent true with a null parent
     * throws at addView.
     */
    public static OptionRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.option_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static OptionRowBinding bind(View view) {
        // This cast runs before any lookup, so a root of another type fails with
        // ClassCastException before any missing-view check.
        LinearLayout rootView = (LinearLayout) view;
        ImageView handle = ViewBindings.findChildViewById(rootView, R.id.handle);
        if (handle == null) return missing(rootView, R.id.handle);
        ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
        if (image == null) return missing(rootView, R.id.image);
        TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
        if (text == null) return missing(rootView, R.id.text);
        return new OptionRowBinding(rootView, handle, image, text);
    }

    /**
     * Always throws; the return type exists only so bind can write return missing(...).
     */
    private static OptionRowBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
