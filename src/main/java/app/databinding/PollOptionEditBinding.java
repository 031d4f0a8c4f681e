package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/poll_option_edit.xml.
 */
public final class PollOptionEditBinding {
    private final LinearLayout rootView;

    public final TextView title;
    public final ImageView checkIcon;
    public final EditText input;
    /**
     * The layout's remove_button must be an android.widget.Button, or the assignment in bind
     * throws ClassCastException.
     */
    public final Button removeButton;

    private PollOptionEditBinding(LinearLayout rootView, TextView title, ImageView checkIcon, EditText input, Button removeButton) {
        this.rootView = rootView;
        this.title = title;
        this.checkIcon = checkIcon;
        this.input = input;
        this.removeButton = removeButton;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static PollOptionEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the row's own root is returned for bind, then attaches by hand. With
     * attachToParent true and a null parent, addView throws.
     */
    public static PollOptionEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.poll_option_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in the order title, check_icon, input, remove_button; only the first absent one
     * is reported.
     */
    public static PollOptionEditBinding bind(View view) {
        TextView title = ViewBindings.findChildViewById(view, R.id.title);
        if (title == null) {
            return missing(view, R.id.title);
        }
        ImageView checkIcon = ViewBindings.findChildViewById(view, R.id.check_icon);
        if (checkIcon == null) {
            return missing(view, R.id.check_icon);
        }
        EditText input = ViewBindings.findChildViewById(view, R.id.input);
        if (input == null) {
            return missing(view, R.id.input);
        }
        Button removeButton = ViewBindings.findChildViewById(view, R.id.remove_button);
        if (removeButton == null) {
            return missing(view, R.id.remove_button);
        }
        return new PollOptionEditBinding((LinearLayout) view, title, checkIcon, input, removeButton);
    }

    /**
     * Always throws; the return type lets bind write return missing(...).
     */
    private static PollOptionEditBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
