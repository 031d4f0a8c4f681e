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
 * View binding for res/layout/empty_view.xml, holding the views its users touch.
 */
public final class EmptyViewBinding {
    private final LinearLayout rootView;

    public final ImageView image;
    public final TextView messageText;
    public final TextView actionButton;

    private EmptyViewBinding(LinearLayout rootView, ImageView image, TextView messageText, TextView actionButton) {
        this.rootView = rootView;
        this.image = image;
        this.messageText = messageText;
        this.actionButton = actionButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static EmptyViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent. The inflater itself never attaches, so addView
     * is the only attach.
     */
    public static EmptyViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmptyViewBinding bind(View rootView) {
        int id;
        // id is set before each search, so a break leaves it naming the missing view. image is
        // checked before message_text, and message_text before action_button.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.action_button;
            // The view under action_button must be a TextView. Any other widget type fails this
            // assignment with ClassCastException.
            TextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            return new EmptyViewBinding((LinearLayout) rootView, image, messageText, actionButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
