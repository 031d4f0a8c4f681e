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
 * View binding for layout/working_hour_item.xml.
 */
public final class WorkingHourItemBinding {
    private final LinearLayout rootView;

    public final ImageView image;
    public final TextView text;

    private WorkingHourItemBinding(LinearLayout rootView, ImageView image, TextView text) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static WorkingHourItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WorkingHourItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent's layout params apply. A null parent with
        // attachToParent true throws from addView.
        View root = inflater.inflate(R.layout.working_hour_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks image, then text. The first one absent throws through missing.
     */
    public static WorkingHourItemBinding bind(View view) {
        ImageView image = ViewBindings.findChildViewById(view, R.id.image);
        if (image == null) {
            return missing(view, R.id.image);
        }
        TextView text = ViewBindings.findChildViewById(view, R.id.text);
        if (text == null) {
            return missing(view, R.id.text);
        }
        // The root must be a LinearLayout. The cast runs only after both views were found.
        return new WorkingHourItemBinding((LinearLayout) view, image, text);
    }

    /**
     * Always throws. The return type only serves bind's "return missing(...)".
     */
    private static WorkingHourItemBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
