package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * View binding for res/layout/comment_content.xml, holding the views its users touch.
 */
public final class CommentContentBinding {
    /**
     * The root is the view given to bind. headerLayout and bodyLayout are separate children found
     * by ID.
     */
    private final LinearLayout rootView;

    public final LinearLayout headerLayout;
    public final ImageView avatarImage;
    public final ImageView availabilityImage;
    /**
     * The text fields use TextViewCF. If the layout declares a plain TextView under one of these
     * IDs, the assignment in bind throws ClassCastException.
     */
    public final TextViewCF nameText;
    public final TextViewCF dateText;
    public final LinearLayout bodyLayout;
    public final TextViewCF commentText;
    public final RelativeLayout mediaContainer;
    public final TextViewCF editDateText;
    public final TextViewCF actionsLayoutText;
    public final ImageView reactionImage;
    public final ImageView replyButton;
    public final ImageView favouriteIcon;

    private CommentContentBinding(LinearLayout rootView, LinearLayout headerLayout, ImageView avatarImage, ImageView availabilityImage, TextViewCF nameText, TextViewCF dateText, LinearLayout bodyLayout, TextViewCF commentText, RelativeLayout mediaContainer, TextViewCF editDateText, TextViewCF actionsLayoutText, ImageView reactionImage, ImageView replyButton, ImageView favouriteIcon) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.avatarImage = avatarImage;
        this.availabilityImage = availabilityImage;
        this.nameText = nameText;
        this.dateText = dateText;
        this.bodyLayout = bodyLayout;
        this.commentText = commentText;
        this.mediaContainer = mediaContainer;
        this.editDateText = editDateText;
        this.actionsLayoutText = actionsLayoutText;
        this.reactionImage = reactionImage;
        this.replyButton = replyButton;
        this.favouriteIcon = favouriteIcon;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CommentContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only provides layout params. The view is added afterwards when asked, so a null
     * parent with attachToParent true fails at addView.
     */
    public static CommentContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.comment_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All thirteen views are required and none is optional. id holds the lookup in progress, so
     * the exception names the first missing one in this order.
     */
    public static CommentContentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.availability_image;
            ImageView availabilityImage = ViewBindings.findChildViewById(rootView, id);
            if (availabilityImage == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextViewCF nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            // R.id.date_text is also used by coin_item. The lookup is limited to this root, so it
            // resolves to this layout's view.
            id = R.id.date_text;
            TextViewCF dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.body_layout;
            LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }
            id = R.id.comment_text;
            TextViewCF commentText = ViewBindings.findChildViewById(rootView, id);
            if (commentText == null) {
                break missingId;
            }
            id = R.id.media_container;
            RelativeLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
            if (mediaContainer == null) {
                break missingId;
            }
            id = R.id.edit_date_text;
            TextViewCF editDateText = ViewBindings.findChildViewById(rootView, id);
            if (editDateText == null) {
                break missingId;
            }
            id = R.id.actions_layout_text;
            TextViewCF actionsLayoutText = ViewBindings.findChildViewById(rootView, id);
            if (actionsLayoutText == null) {
                break missingId;
            }
            id = R.id.reaction_image;
            ImageView reactionImage = ViewBindings.findChildViewById(rootView, id);
            if (reactionImage == null) {
                break missingId;
            }
            id = R.id.reply_button;
            ImageView replyButton = ViewBindings.findChildViewById(rootView, id);
            if (replyButton == null) {
                break missingId;
            }
            id = R.id.favourite_icon;
            ImageView favouriteIcon = ViewBindings.findChildViewById(rootView, id);
            if (favouriteIcon == null) {
                break missingId;
            }
            // The arguments must follow the constructor's parameter order. Several share a type,
            // such as the ImageViews and TextViewCFs, so a swap would still compile.
            return new CommentContentBinding((LinearLayout) rootView, headerLayout, avatarImage, availabilityImage, nameText, dateText, bodyLayout, commentText, mediaContainer, editDateText, actionsLayoutText, reactionImage, replyButton, favouriteIcon);
        }
        // Reached only through a break. A missing view is reported as a NullPointerException, not
        // as a null field.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
