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
 * View binding for res/layout/button_view.xml, holding the views its users touch.
 */
public final class ButtonViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout buttonLayout;
    public final ImageView buttonIcon;
    public final TextView buttonText;

    /**
     * Only bind reaches this constructor, and only with all three views non-null.
     */
    private ButtonViewBinding(LinearLayout rootView, LinearLayout buttonLayout, ImageView buttonIcon, TextView buttonText) {
        this.rootView = rootView;
        this.buttonLayout = buttonLayout;
        this.buttonIcon = buttonIcon;
        this.buttonText = buttonText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ButtonViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ButtonViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. A null parent is valid only when
        // attachToParent is false, because addView is called on it.
        View root = inflater.inflate(R.layout.button_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonViewBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so breaking out leaves the first missing view's id for the
        // error message. Reordering the steps changes which view is reported.
        missingId: {
            id = R.id.button_layout;
            LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }
            id = R.id.button_icon;
            ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
            if (buttonIcon == null) {
                break missingId;
            }
            id = R.id.button_text;
            TextView buttonText = ViewBindings.findChildViewById(rootView, id);
            if (buttonText == null) {
                break missingId;
            }
            // The root must be a LinearLayout, and this cast runs only once all three views are
            // found.
            return new ButtonViewBinding((LinearLayout) rootView, buttonLayout, buttonIcon, buttonText);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
