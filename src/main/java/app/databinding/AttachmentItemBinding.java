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
 * View binding for res/layout/attachment_item.xml, holding the views its users touch.
 */
public final class AttachmentItemBinding {
    private final LinearLayout rootView;

    public final ImageView iconView;
    public final TextView nameText;
    public final ImageView downloadButton;
    public final ImageView deleteButton;

    private AttachmentItemBinding(LinearLayout rootView, ImageView iconView, TextView nameText, ImageView downloadButton, ImageView deleteButton) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.nameText = nameText;
        this.downloadButton = downloadButton;
        this.deleteButton = deleteButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AttachmentItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; the view is added to parent separately, and only when
     * attachToParent is true.
     */
    public static AttachmentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.attachment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is updated before each lookup, so the break leaves the failing id in it and the exception
     * names that view.
     */
    public static AttachmentItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.icon_view;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.download_button;
            ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }
            // delete_button is required like the others; a layout lacking it fails the whole bind
            // rather than leaving deleteButton null.
            id = R.id.delete_button;
            ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }
            // Reached only after all four lookups succeed; the root must be a LinearLayout or this
            // cast throws ClassCastException.
            return new AttachmentItemBinding((LinearLayout) rootView, iconView, nameText, downloadButton, deleteButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
