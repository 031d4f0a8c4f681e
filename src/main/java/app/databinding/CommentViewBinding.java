package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.multi_auto_complete.MultiAutoCompleteTextViewCF;

/**
 * View binding for res/layout/comment_view.xml, holding the views its users touch.
 */
public final class CommentViewBinding {
    private final LinearLayout rootView;

    public final TextView statusText;
    /**
     * This is a ConstraintLayout child with ID root. It is not the binding's root, which getRoot
     * returns as a LinearLayout.
     */
    public final ConstraintLayout root;
    public final ImageView cameraIcon;
    public final ImageView galleryIcon;
    public final ImageView reactionIcon;
    /**
     * A view under input_field that is not a MultiAutoCompleteTextViewCF fails the assignment in
     * bind with ClassCastException.
     */
    public final MultiAutoCompleteTextViewCF inputField;
    /**
     * The send control is a RelativeLayout, not a Button. Its icon is bound separately as
     * sendIcon.
     */
    public final RelativeLayout sendButton;
    public final ImageView sendIcon;

    private CommentViewBinding(LinearLayout rootView, TextView statusText, ConstraintLayout root, ImageView cameraIcon, ImageView galleryIcon, ImageView reactionIcon, MultiAutoCompleteTextViewCF inputField, RelativeLayout sendButton, ImageView sendIcon) {
        this.rootView = rootView;
        this.statusText = statusText;
        this.root = root;
        this.cameraIcon = cameraIcon;
        this.galleryIcon = galleryIcon;
        this.reactionIcon = reactionIcon;
        this.inputField = inputField;
        this.sendButton = sendButton;
        this.sendIcon = sendIcon;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CommentViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the returned root is this layout. attachToParent true then adds it and
     * needs a non-null parent.
     */
    public static CommentViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.comment_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Eight required views, checked in this order. id always holds the current lookup, so the
     * error names the first one absent.
     */
    public static CommentViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            // findChildViewById skips the view passed in, so R.id.root can only match a descendant
            // and never rootView itself.
            id = R.id.root;
            ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }
            id = R.id.camera_icon;
            ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
            if (cameraIcon == null) {
                break missingId;
            }
            id = R.id.gallery_icon;
            ImageView galleryIcon = ViewBindings.findChildViewById(rootView, id);
            if (galleryIcon == null) {
                break missingId;
            }
            id = R.id.reaction_icon;
            ImageView reactionIcon = ViewBindings.findChildViewById(rootView, id);
            if (reactionIcon == null) {
                break missingId;
            }
            id = R.id.input_field;
            MultiAutoCompleteTextViewCF inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }
            id = R.id.send_button;
            RelativeLayout sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }
            id = R.id.send_icon;
            ImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
            if (sendIcon == null) {
                break missingId;
            }
            // Only reached when all lookups succeeded. The root must be a LinearLayout.
            return new CommentViewBinding((LinearLayout) rootView, statusText, root, cameraIcon, galleryIcon, reactionIcon, inputField, sendButton, sendIcon);
        }
        // Reached only through a break out of the labeled block.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
