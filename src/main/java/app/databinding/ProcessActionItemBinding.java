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
 * View binding for the process_action_item layout (res/layout/process_action_item.xml), holding the views its users touch.
 */
public final class ProcessActionItemBinding {
    private final LinearLayout rootView;

    public final TextView titleText;
    public final ImageView statusIcon;

    private ProcessActionItemBinding(LinearLayout rootView, TextView titleText, ImageView statusIcon) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.statusIcon = statusIcon;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ProcessActionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches, so the result is always the inflated view. attachToParent true
     * with a null parent throws at addView.
     */
    public static ProcessActionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.process_action_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Both views are required; the first absent one throws with its resource name. title_text also
     * appears in process_item, but the lookup is scoped to this root, so the ids do not clash.
     */
    public static ProcessActionItemBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
        if (titleText == null) return missing(rootView, R.id.title_text);
        ImageView statusIcon = ViewBindings.findChildViewById(rootView, R.id.status_icon);
        if (statusIcon == null) return missing(rootView, R.id.status_icon);
        return new ProcessActionItemBinding(rootView, titleText, statusIcon);
    }

    private static ProcessActionItemBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
