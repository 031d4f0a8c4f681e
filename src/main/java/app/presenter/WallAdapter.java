package app.presenter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWallItem;

import java.util.ArrayList;

import app.databinding.ChangeLogItemBinding;
import app.databinding.PostDetailItemBinding;
import app.databinding.StoryContentBinding;
import app.feed.renderers.StoryRenderer;
import app.feed.renderers.StoryRendererRegistry;
import app.media.ImageLoader;
import model.ListItem;

/**
 * Rows of the post detail screen, in the order the presenter builds them: the post (type 1), the
 * comments header (type 2), one row per comment (type 3) and the footer (type 4). Comment rows
 * carry no comment of their own: the n-th comment row shows the wall item's n-th comment in the
 * current mode (all comments, or reactions only).
 */
public class WallAdapter extends CommentsSource {
    private static final int TYPE_POST = 1;
    private static final int TYPE_HEADER = 2;
    private static final int TYPE_COMMENT = 3;

    /** Position of the first comment row, after the post and the header. */
    private static final int FIRST_COMMENT = 2;

    private final Activity activity;
    private final ResponseLogin login;
    private final CommentActions actions;
    private final boolean searching;
    private final ImageLoader imageLoader;
    private final StoryRendererRegistry renderers;
    /**
     * Not final: update() replaces the whole list.
     */
    private ArrayList<ListItem> items;
    private boolean reactionsOnly;

    public WallAdapter(Activity activity, ArrayList<ListItem> items, ResponseLogin login,
                       CommentActions actions, boolean reactionsOnly, boolean searching) {
        this.activity = activity;
        this.items = items;
        this.login = login;
        this.actions = actions;
        this.reactionsOnly = reactionsOnly;
        this.searching = searching;
        // One loader shared by the post renderers and every comment row binder.
        this.imageLoader = new ImageLoader(activity);
        this.renderers = new StoryRendererRegistry(activity, actions, imageLoader, login);
    }

    /**
     * Both a rebuild and an in-place update may change the number of rows (a new comment adds
     * one), so the whole list is redrawn either way.
     */
    public void update(ArrayList<ListItem> items, boolean reactionsOnly, boolean refresh) {
        this.items = items;
        this.reactionsOnly = reactionsOnly;
        // The refresh flag makes no difference here.
        notifyDataSetChanged();
    }

    /**
     * The adapter position of the comment with this id, or -1 when no row shows it.
     */
    public int getPosition(String commentId) {
        for (int position = 0; position < items.size(); position++) {
            // Only comment rows are checked, since getComment maps a position to an index only for
            // them.
            if (items.get(position).getType() == TYPE_COMMENT) {
                Comment comment = getComment(position);
                // A null id never matches, so comments without an id (review messages) are never
                // found.
                if (commentId != null && commentId.equals(comment.getCommentId())) {
                    return position;
                }
            }
        }
        return -1;
    }

    /**
     * A favourite change confirmed for the row at this position: position 0 is the post, whose
     * flag is switched here; any row is drawn again.
     */
    public void updateCount(int position) {
        // Only the post row keeps a flag here; it is flipped locally, so two calls restore it.
        if (position == 0) {
            Story story = getWallItem().getPost();
            story.setIsFavourite(!story.isFavourite());
        }
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type is the view type, so ListItem types must be 1 to 4 for the switches
        // below.
        return items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_POST:
                return createPostHolder(PostDetailItemBinding.inflate(inflater, parent, false));
            case TYPE_HEADER:
                // A plain TextView made in code; the bind step sets its text and tap.
                return new RowHolder(new TextView(parent.getContext()));
            case TYPE_COMMENT:
                return new CommentViewHolder(ChangeLogItemBinding.inflate(inflater, parent, false));
            // Type 4 and any other unknown type get the "more" footer.
            default:
                ImageView more = new ImageView(parent.getContext());
                more.setImageResource(com.valtevel.woworker.R.drawable.ic_v7_more);
                return new RowHolder(more);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row, header and footer included, reads item 0, so binding needs a non-empty list
        // whose first item holds the wall item.
        ResponseWallItem wallItem = getWallItem();
        switch (getItemViewType(position)) {
            case TYPE_POST: {
                Story story = wallItem.getPost();
                // The renderer is chosen from the post's category type.
                StoryRenderer renderer = renderers.getRenderer(renderers.getRendererType(story.getCategoryType()));
                // holder is the StoryCardHolder built by createPostHolder for this type.
                renderer.bindHighlighted(story, holder, true);
                break;
            }
            case TYPE_HEADER:
                // The header counts the post's comments; a tap switches between all comments and
                // reactions only.
                ((TextView) holder.itemView).setText(String.valueOf(wallItem.getTotalComments()));
                // Set on every bind, replacing the listener of the previous bind.
                holder.itemView.setOnClickListener(view -> actions.toggleSortOrder());
                break;
            case TYPE_COMMENT: {
                Comment comment = getComment(position);
                CommentViewHolder commentHolder = (CommentViewHolder) holder;
                commentHolder.tagItem();
                // A new binder per bind, so no state carries over between the rows a holder shows.
                CommentRowBinder binder = new CommentRowBinder(activity, commentHolder, imageLoader,
                        actions, login, wallItem.getPost());
                // Review messages of the post come as comments without an id.
                if (comment.getCommentId() == null) {
                    // A comment without an id is drawn in its deleted form, styled by the post's
                    // category type.
                    binder.bindDeletedComment(comment, wallItem.getPost().getCategoryType());
                } else {
                    binder.bindComment(comment);
                }
                break;
            }
            default:
                // More comments than the loaded ones are offered while no search narrows them.
                boolean hasMore = !searching && wallItem.getComments().size() < wallItem.getTotalComments();
                holder.itemView.setVisibility(hasMore ? View.VISIBLE : View.GONE);
                // Set even when hidden; a GONE view takes no taps.
                holder.itemView.setOnClickListener(view -> actions.loadMoreComments());
                break;
        }
    }

    private ResponseWallItem getWallItem() {
        // items.get(0) must be the post item; an empty list throws here.
        return (ResponseWallItem) items.get(0).getData();
    }

    private Comment getComment(int position) {
        // Rows before the comments are the post and header, so position 5 reads comment index 3 of
        // the current mode.
        return getWallItem().getComment(reactionsOnly, position - FIRST_COMMENT);
    }

    private StoryCardHolder createPostHolder(PostDetailItemBinding binding) {
        StoryCardHolder holder = new StoryCardHolder(binding.getRoot());
        StoryContentBinding content = binding.content;
        holder.headerLayout = content.headerLayout;
        holder.footerLayout = content.footerLayout;
        holder.bodyText = content.bodyText;
        holder.summaryText = content.summaryText;
        holder.groupStory = content.groupStory;
        holder.titleText = content.titleText;
        holder.subtitleText = content.subtitleText;
        holder.dateText = content.dateText;
        holder.counterText = content.counterText;
        holder.avatarImage = content.avatarImage;
        holder.badgeImage = content.badgeImage;
        holder.lockIcon = content.lockIcon;
        holder.actionsView = content.actionsView;
        holder.reactionsLayout = content.reactionsLayout;
        // These two views belong to the item layout itself, not to the content binding.
        holder.importantButton = binding.importantButton;
        holder.additionalInfoView = binding.additionalInfoView;
        return holder;
    }

    /** Holder of the header and footer rows, which are single views made here. */
    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
