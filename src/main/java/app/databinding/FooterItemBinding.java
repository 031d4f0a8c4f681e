package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

/** View binding for layout footer_item.xml. */
public final class FooterItemBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;
    public final ImageView coinIcon;
    public final TextView message;
    public final TextViewCF messageText;
    /**
     * messageText and label are TextViewCF, while message and labelView are plain TextView. The
     * lookup is generic, so a view of another type under one of these IDs fails at the assignment
     * with ClassCastException rather than the missing-view error.
     */
    public final TextViewCF label;
    public final ImageView iconView;
    public final TextView labelView;

    private FooterItemBinding(LinearLayout rootView, LinearLayout container, ImageView coinIcon, TextView message, TextViewCF messageText, TextViewCF label, ImageView iconView, TextView labelView) {
        this.rootView = rootView;
        this.container = container;
        this.coinIcon = coinIcon;
        this.message = message;
        this.messageText = messageText;
        this.label = label;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FooterItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. The view is added after an unattached
     * inflate, so the returned root is the layout's own.
     */
    public static FooterItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.footer_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is reassigned before each lookup, so when a lookup breaks out of missingId it still holds
     * the failed ID and the single throw reports it. Seven views are checked in field order.
     */
    public static FooterItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.coin_icon;
            ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
            if (coinIcon == null) {
                break missingId;
            }
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            id = R.id.message_text;
            TextViewCF messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.label;
            TextViewCF label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = R.id.icon_view;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.label_view;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only after every child is found.
            return new FooterItemBinding((LinearLayout) rootView, container, coinIcon, message, messageText, label, iconView, labelView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
