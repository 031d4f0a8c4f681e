package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.multi_auto_complete.MultiAutoCompleteTextViewCF;
import com.valtevel.woworker.customviews.story.AddPhotoView;

/** View binding for layout activity_add_comment.xml. */
public final class ActivityAddCommentBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final LinearLayout contentLayout;
    public final ImageView userAvatar;
    public final TextView userName;
    public final ImageView publicLabel;
    public final ImageView reactionImage;
    public final MultiAutoCompleteTextViewCF commentInput;
    public final AddPhotoView addPhotoView;
    public final ImageView reactionButton;
    public final ImageView attachButton;
    public final ImageView sendButton;

    private ActivityAddCommentBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout contentLayout, ImageView userAvatar, TextView userName, ImageView publicLabel, ImageView reactionImage, MultiAutoCompleteTextViewCF commentInput, AddPhotoView addPhotoView, ImageView reactionButton, ImageView attachButton, ImageView sendButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.userAvatar = userAvatar;
        this.userName = userName;
        this.publicLabel = publicLabel;
        this.reactionImage = reactionImage;
        this.commentInput = commentInput;
        this.addPhotoView = addPhotoView;
        this.reactionButton = reactionButton;
        this.attachButton = attachButton;
        this.sendButton = sendButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so layout_ attributes on the root produce no layout params.
     */
    public static ActivityAddCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated against parent without attaching and added afterwards. When
     * attachToParent is true, parent must be non-null.
     */
    public static ActivityAddCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view, in the order below, that cannot be found
     * under rootView.
     */
    public static ActivityAddCommentBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it still holds the id that failed.
        // That is the name put in the exception.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.user_avatar;
            ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }
            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }
            id = R.id.public_label;
            ImageView publicLabel = ViewBindings.findChildViewById(rootView, id);
            if (publicLabel == null) {
                break missingId;
            }
            id = R.id.reaction_image;
            ImageView reactionImage = ViewBindings.findChildViewById(rootView, id);
            if (reactionImage == null) {
                break missingId;
            }
            id = R.id.comment_input;
            // Each lookup result is cast to the declared field type. A view of another type under
            // this id fails with ClassCastException, not the missing-view error.
            MultiAutoCompleteTextViewCF commentInput = ViewBindings.findChildViewById(rootView, id);
            if (commentInput == null) {
                break missingId;
            }
            id = R.id.add_photo_view;
            AddPhotoView addPhotoView = ViewBindings.findChildViewById(rootView, id);
            if (addPhotoView == null) {
                break missingId;
            }
            id = R.id.reaction_button;
            ImageView reactionButton = ViewBindings.findChildViewById(rootView, id);
            if (reactionButton == null) {
                break missingId;
            }
            id = R.id.attach_button;
            ImageView attachButton = ViewBindings.findChildViewById(rootView, id);
            if (attachButton == null) {
                break missingId;
            }
            id = R.id.send_button;
            ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only after every child is found, so a missing child
            // is reported before a wrong root type.
            return new ActivityAddCommentBinding((LinearLayout) rootView, toolbar, contentLayout, userAvatar, userName, publicLabel, reactionImage, commentInput, addPhotoView, reactionButton, attachButton, sendButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
