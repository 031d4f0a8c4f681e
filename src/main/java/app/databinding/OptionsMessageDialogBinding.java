package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/options_message_dialog.xml, holding the views its users touch.
 */
public final class OptionsMessageDialogBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivImage;
    public final TextView tvTitle;
    public final TextView tvMessage;
    public final LinearLayout layoutOptions;
    public final TextView btnClose;

    private OptionsMessageDialogBinding(ConstraintLayout rootView, ImageView ivImage, TextView tvTitle, TextView tvMessage, LinearLayout layoutOptions, TextView btnClose) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.layoutOptions = layoutOptions;
        this.btnClose = btnClose;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static OptionsMessageDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the dialog root itself is returned for bind, then attaches by hand;
     * attachToParent true with a null parent throws at addView.
     */
    public static OptionsMessageDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.options_message_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OptionsMessageDialogBinding bind(View rootView) {
        // id always holds the view being looked up, so after a break it names the first missing
        // one and later lookups never run.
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
            id = R.id.layout_options;
            LinearLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
            if (layoutOptions == null) {
                break missingId;
            }
            id = R.id.btn_close;
            TextView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            // The root cast comes only after all five children are found, so a missing view is
            // reported before a wrong root type.
            return new OptionsMessageDialogBinding((ConstraintLayout) rootView, ivImage, tvTitle, tvMessage, layoutOptions, btnClose);
        }
        // getResourceName yields the package:id/name form, e.g. an absent close button reads as
        // "...:id/btn_close" in the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
