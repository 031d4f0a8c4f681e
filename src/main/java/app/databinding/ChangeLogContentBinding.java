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
 * View binding for res/layout/change_log_content.xml, holding the views its users touch.
 */
public final class ChangeLogContentBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;
    public final TextView userName;
    public final TextView dateText;
    public final TextView descriptionText;
    public final ImageView editButton;
    public final ImageView deleteButton;
    public final ImageView shareButton;

    private ChangeLogContentBinding(LinearLayout rootView, LinearLayout container, TextView userName, TextView dateText, TextView descriptionText, ImageView editButton, ImageView deleteButton, ImageView shareButton) {
        this.rootView = rootView;
        this.container = container;
        this.userName = userName;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.shareButton = shareButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChangeLogContentBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    public static ChangeLogContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; attaching is done separately below so layout params still come from
        // parent.
        View root = inflater.inflate(R.layout.change_log_content, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also called by ChangeLogItemBinding for the included content view, so a missing child there
     * is reported from here.
     */
    public static ChangeLogContentBinding bind(View rootView) {
        int id;
        // id is assigned before each search, so a break reports the first view missing, in
        // declaration order.
        missingId: {
            id = R.id.container;
            // findChildViewById searches below rootView, not rootView itself, and finds nothing if
            // rootView is not a ViewGroup.
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }
            id = R.id.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.edit_button;
            ImageView editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }
            id = R.id.delete_button;
            ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }
            id = R.id.share_button;
            ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }
            // Throws ClassCastException if rootView is not a LinearLayout.
            return new ChangeLogContentBinding((LinearLayout) rootView, container, userName, dateText, descriptionText, editButton, deleteButton, shareButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        // Only reached by a break; the message carries the missing id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
