package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout period_comment_view.xml. */
public final class PeriodCommentViewBinding {
    /**
     * Eight children are bound, all required; any absent one makes bind throw rather than leave a
     * field null.
     */
    private final LinearLayout rootView;

    public final TextView headerText;
    public final LinearLayout commentContainer;
    public final ImageView authorImage;
    public final TextView authorName;
    public final TextView dateText;
    public final TextView commentText;
    public final ImageView replyButton;
    public final ImageView deleteButton;

    private PeriodCommentViewBinding(LinearLayout rootView, TextView headerText, LinearLayout commentContainer, ImageView authorImage, TextView authorName, TextView dateText, TextView commentText, ImageView replyButton, ImageView deleteButton) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.commentContainer = commentContainer;
        this.authorImage = authorImage;
        this.authorName = authorName;
        this.dateText = dateText;
        this.commentText = commentText;
        this.replyButton = replyButton;
        this.deleteButton = deleteButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PeriodCommentViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the comment view's own root is returned for bind, then attaches by
     * hand. With attachToParent true, parent must not be null, or addView throws.
     */
    public static PeriodCommentViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.period_comment_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PeriodCommentViewBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks straight to the shared throw below, carrying its id. The first
        // missing view in field order wins, e.g. with author_name and delete_button both gone,
        // only author_name is named.
        missingId: {
            id = R.id.header_text;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }
            id = R.id.comment_container;
            LinearLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
            if (commentContainer == null) {
                break missingId;
            }
            id = R.id.author_image;
            ImageView authorImage = ViewBindings.findChildViewById(rootView, id);
            if (authorImage == null) {
                break missingId;
            }
            id = R.id.author_name;
            TextView authorName = ViewBindings.findChildViewById(rootView, id);
            if (authorName == null) {
                break missingId;
            }
            id = R.id.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.comment_text;
            TextView commentText = ViewBindings.findChildViewById(rootView, id);
            if (commentText == null) {
                break missingId;
            }
            id = R.id.reply_button;
            ImageView replyButton = ViewBindings.findChildViewById(rootView, id);
            if (replyButton == null) {
                break missingId;
            }
            id = R.id.delete_button;
            ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }
            // The root cast runs only after all eight lookups succeed, so a wrong root type is
            // reported last.
            return new PeriodCommentViewBinding((LinearLayout) rootView, headerText, commentContainer, authorImage, authorName, dateText, commentText, replyButton, deleteButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
