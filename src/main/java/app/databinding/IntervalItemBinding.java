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
 * View binding for the interval_item layout (res/layout/interval_item.xml), holding the views its users touch.
 */
public final class IntervalItemBinding {
    private final LinearLayout rootView;

    public final ImageView inIcon;
    public final TextView inTimeText;
    public final ImageView outIcon;
    public final TextView outText;
    public final ImageView autoOutIcon;
    public final ImageView modifiedIcon;
    public final TextView durationText;
    public final LinearLayout buttonsLayout;
    public final ImageView deferIcon;
    public final ImageView editIcon;
    public final ImageView deleteIcon;

    private IntervalItemBinding(LinearLayout rootView, ImageView inIcon, TextView inTimeText, ImageView outIcon, TextView outText, ImageView autoOutIcon, ImageView modifiedIcon, TextView durationText, LinearLayout buttonsLayout, ImageView deferIcon, ImageView editIcon, ImageView deleteIcon) {
        this.rootView = rootView;
        this.inIcon = inIcon;
        this.inTimeText = inTimeText;
        this.outIcon = outIcon;
        this.outText = outText;
        this.autoOutIcon = autoOutIcon;
        this.modifiedIcon = modifiedIcon;
        this.durationText = durationText;
        this.buttonsLayout = buttonsLayout;
        this.deferIcon = deferIcon;
        this.editIcon = editIcon;
        this.deleteIcon = deleteIcon;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static IntervalItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IntervalItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only supplies layout params, then attaches by hand;
        // attachToParent true with a null parent throws at addView.
        View view = inflater.inflate(R.layout.interval_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static IntervalItemBinding bind(View view) {
        // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
        // even when every child is present.
        LinearLayout rootView = (LinearLayout) view;
        // Only descendants of the root are searched, so none of these ids may sit on the root
        // itself. Lookups follow field order and stop at the first absent view.
        ImageView inIcon = ViewBindings.findChildViewById(rootView, R.id.in_icon);
        // missing always throws; the return only lets bind end here for the compiler.
        if (inIcon == null) return missing(rootView, R.id.in_icon);
        TextView inTimeText = ViewBindings.findChildViewById(rootView, R.id.in_time_text);
        if (inTimeText == null) return missing(rootView, R.id.in_time_text);
        ImageView outIcon = ViewBindings.findChildViewById(rootView, R.id.out_icon);
        if (outIcon == null) return missing(rootView, R.id.out_icon);
        TextView outText = ViewBindings.findChildViewById(rootView, R.id.out_text);
        if (outText == null) return missing(rootView, R.id.out_text);
        ImageView autoOutIcon = ViewBindings.findChildViewById(rootView, R.id.auto_out_icon);
        if (autoOutIcon == null) return missing(rootView, R.id.auto_out_icon);
        ImageView modifiedIcon = ViewBindings.findChildViewById(rootView, R.id.modified_icon);
        if (modifiedIcon == null) return missing(rootView, R.id.modified_icon);
        TextView durationText = ViewBindings.findChildViewById(rootView, R.id.duration_text);
        if (durationText == null) return missing(rootView, R.id.duration_text);
        LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, R.id.buttons_layout);
        if (buttonsLayout == null) return missing(rootView, R.id.buttons_layout);
        ImageView deferIcon = ViewBindings.findChildViewById(rootView, R.id.defer_icon);
        if (deferIcon == null) return missing(rootView, R.id.defer_icon);
        ImageView editIcon = ViewBindings.findChildViewById(rootView, R.id.edit_icon);
        if (editIcon == null) return missing(rootView, R.id.edit_icon);
        ImageView deleteIcon = ViewBindings.findChildViewById(rootView, R.id.delete_icon);
        if (deleteIcon == null) return missing(rootView, R.id.delete_icon);
        return new IntervalItemBinding(rootView, inIcon, inTimeText, outIcon, outText, autoOutIcon, modifiedIcon, durationText, buttonsLayout, deferIcon, editIcon, deleteIcon);
    }

    /**
     * Declared to return the binding type so each check can read as return missing(...). It never
     * returns normally and throws NullPointerException naming the resource.
     */
    private static IntervalItemBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
