package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout document_item.xml. */
public final class DocumentItemBinding {
    private final LinearLayout rootView;

    public final LinearLayout itemContainer;
    public final ImageView icon;
    public final TextView name;
    public final RelativeLayout thumbContainer;
    public final ImageView thumbnail;
    public final ImageView actionButton;

    private DocumentItemBinding(LinearLayout rootView, LinearLayout itemContainer, ImageView icon, TextView name, RelativeLayout thumbContainer, ImageView thumbnail, ImageView actionButton) {
        this.rootView = rootView;
        this.itemContainer = itemContainer;
        this.icon = icon;
        this.name = name;
        this.thumbContainer = thumbContainer;
        this.thumbnail = thumbnail;
        this.actionButton = actionButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DocumentItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater build layout params for the root, while false stops it
     * attaching, so only addView attaches. attachToParent true with a null parent throws
     * NullPointerException at addView.
     */
    public static DocumentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.document_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DocumentItemBinding bind(View rootView) {
        int id;
        // Each id is stored before its search, so after a break, id names the first view not
        // found. Checks run in field order and stop at the first miss.
        missingId: {
            id = R.id.item_container;
            LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemContainer == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.thumb_container;
            RelativeLayout thumbContainer = ViewBindings.findChildViewById(rootView, id);
            if (thumbContainer == null) {
                break missingId;
            }
            id = R.id.thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }
            id = R.id.action_button;
            ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // The root is cast only after all six children are found. A root that is not a
            // LinearLayout throws ClassCastException, not the missing-view error.
            return new DocumentItemBinding((LinearLayout) rootView, itemContainer, icon, name, thumbContainer, thumbnail, actionButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
