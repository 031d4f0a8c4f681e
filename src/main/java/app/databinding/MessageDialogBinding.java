package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/**
 * View binding for res/layout/message_dialog.xml, holding the views its users touch.
 */
public final class MessageDialogBinding {
    private final LinearLayout rootView;

    public final ImageView ivImage;
    public final TextView tvTitle;
    public final TextView tvMessage;
    public final ButtonView btnAccept;
    public final TextView btnSecondary;

    private MessageDialogBinding(LinearLayout rootView, ImageView ivImage, TextView tvTitle, TextView tvMessage, ButtonView btnAccept, TextView btnSecondary) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.btnAccept = btnAccept;
        this.btnSecondary = btnSecondary;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static MessageDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attach false lets the root take parent-based layout params.
     * attachToParent true with a null parent throws at addView.
     */
    public static MessageDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.message_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Five children are required, in the order iv_image, tv_title, tv_message, btn_accept,
     * btn_secondary. If several are absent, only the first in that order is reported.
     */
    public static MessageDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.btn_accept;
            // The generic lookup is cast on assignment, so a view with this id that is not a
            // ButtonView throws ClassCastException here.
            ButtonView btnAccept = ViewBindings.findChildViewById(rootView, id);
            if (btnAccept == null) {
                break missingId;
            }
            id = R.id.btn_secondary;
            // Any TextView subclass, a Button for example, satisfies this field.
            TextView btnSecondary = ViewBindings.findChildViewById(rootView, id);
            if (btnSecondary == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or the cast throws.
            return new MessageDialogBinding((LinearLayout) rootView, ivImage, tvTitle, tvMessage, btnAccept, btnSecondary);
        }
        // This is reached only by a break. id names the last lookup attempted.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
