package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

/** View binding for layout outgoing_message_item.xml. */
public final class OutgoingMessageItemBinding {
    /**
     * All five views are required; bind never returns a binding with a null field.
     */
    private final LinearLayout rootView;

    public final ImageView errorIcon;
    public final LinearLayout bubble;
    public final TextViewCF messageText;
    public final FrameLayout mediaContainer;
    public final TextView dateText;

    private OutgoingMessageItemBinding(LinearLayout rootView, ImageView errorIcon, LinearLayout bubble, TextViewCF messageText, FrameLayout mediaContainer, TextView dateText) {
        this.rootView = rootView;
        this.errorIcon = errorIcon;
        this.bubble = bubble;
        this.messageText = messageText;
        this.mediaContainer = mediaContainer;
        this.dateText = dateText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static OutgoingMessageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the item root is returned for bind, then attaches it by hand;
     * attachToParent true with a null parent throws at addView.
     */
    public static OutgoingMessageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.outgoing_message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OutgoingMessageItemBinding bind(View rootView) {
        int id;
        // Lookups run in field order; a break leaves id set to the first absent view, and only
        // that one is named in the exception.
        missingId: {
            id = R.id.error_icon;
            ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
            if (errorIcon == null) {
                break missingId;
            }
            id = R.id.bubble;
            LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }
            id = R.id.message_text;
            // The generic result is cast on assignment, so a view with this id that is not a
            // TextViewCF throws ClassCastException here.
            TextViewCF messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.media_container;
            FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
            if (mediaContainer == null) {
                break missingId;
            }
            id = R.id.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            return new OutgoingMessageItemBinding((LinearLayout) rootView, errorIcon, bubble, messageText, mediaContainer, dateText);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
