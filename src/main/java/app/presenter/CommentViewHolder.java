/*
 * Holds one comment row's views, looked up once from a ChangeLogItemBinding so that
 * CommentRowBinder can update them directly on every bind. rootLayout comes from the binding's top
 * level; every other view comes from its nested comment layout. The fields are package-private, so
 * only classes in app.presenter can reach them.
 */
package app.presenter;

import app.databinding.ChangeLogItemBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.TextViewCF;

public class CommentViewHolder extends RecyclerView.ViewHolder {
    LinearLayout rootLayout;
    LinearLayout bodyLayout;
    TextViewCF nameText;
    TextViewCF dateText;
    ImageView avatarImage;
    ImageView availabilityImage;
    ImageView reactionImage;
    RelativeLayout mediaContainer;
    TextViewCF commentText;
    TextViewCF editDateText;
    TextViewCF actionsLayoutText;
    ImageView replyButton;
    ImageView favouriteIcon;
    LinearLayout headerLayout;

    public CommentViewHolder(ChangeLogItemBinding binding) {
        super(binding.getRoot());

        this.rootLayout = binding.rootLayout;
        this.bodyLayout = binding.comment.bodyLayout;
        this.nameText = binding.comment.nameText;
        this.dateText = binding.comment.dateText;
        this.avatarImage = binding.comment.avatarImage;
        this.availabilityImage = binding.comment.availabilityImage;
        this.reactionImage = binding.comment.reactionImage;
        this.mediaContainer = binding.comment.mediaContainer;
        this.commentText = binding.comment.commentText;
        this.editDateText = binding.comment.editDateText;
        this.actionsLayoutText = binding.comment.actionsLayoutText;
        this.headerLayout = binding.comment.headerLayout;
        this.replyButton = binding.comment.replyButton;
        this.favouriteIcon = binding.comment.favouriteIcon;
    }

    /**
     * Stores the holder as the item view's tag, so code that has only the view can get back to
     * this holder.
     */
    public void tagItem() {
        this.itemView.setTag(this);
    }
}
