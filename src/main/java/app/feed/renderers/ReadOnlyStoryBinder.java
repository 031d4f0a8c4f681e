/*
 * Binds stories into feed rows in a reduced form: author binding gets false for its fifth flag,
 * bindActions enables a single flag with a count of 4, the favourite icon is INVISIBLE, and
 * reactionsLayout is emptied rather than filled. Summary text uses the read-only colour for both
 * text and links with a null typeface, and the title uses the default bold font. bindHighlighted
 * returns without touching the holder, so the highlighted card gets nothing from this binder.
 */
package app.feed.renderers;

import com.valtevel.woworker.R;
import app.feed.listener.PollVoteListener;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import app.feed.adapter.FeedAdapter;

import app.media.ImageLoader;

public class ReadOnlyStoryBinder extends StoryViewBinder implements StoryRenderer {
    public ReadOnlyStoryBinder(Activity activity, PollVoteListener listener, ImageLoader imageLoader, ResponseLogin login) {
        super(activity, listener, imageLoader, login);
    }

    @Override
    public void render(Object item, RecyclerView.ViewHolder viewHolder) {
        Story story = (Story) item;
        FeedAdapter.StoryViewHolder holder = (FeedAdapter.StoryViewHolder) viewHolder;

        clearLayout(holder.headerLayout);
        setBackgroundRes(holder.footerLayout, R.drawable.rounded_bottom_background);
        styleStoryTitle(holder.bodyText);
        styleSummaryText(holder.summaryText);
        setVisibilityValue(holder.favouriteIcon, View.INVISIBLE);
        bindGroup(holder.groupStory, story);
        // The fifth argument is false here, where every other binder's bindAuthor call passes
        // true.
        bindAuthor(story, holder.titleText, holder.avatarImage, holder.lockIcon, false, true);
        bindDate(holder.subtitleText, story, false);
        bindEllipsableBody(holder.bodyText, story.getShortTitle(), story);
        bindEllipsableText(holder.summaryText, story);
        bindMedia(holder.headerLayout, story, true);
        bindStatusImage(holder.badgeImage, story, false, true);

        // Only the second flag is true, and neither privacy nor highlighting is consulted.
        bindActions(story,
                holder.actionsView,
                false,
                true,
                false,
                false,
                false,
                false,
                4,
                false
        );

        bindSharedPost(holder.headerLayout, holder.summaryText, story, true);
        bindEventDate(holder.eventView, story, false);
        bindStatusBadge(holder.counterText, story, true);
        bindEditDate(holder.dateText, story);

        bindAttachments(
                holder.commentsLayout,
                holder.likesLayout,
                holder.thumbnail,
                holder.bottomLayout,
                holder.iconView,
                story
        );

        // The other binders' render methods fill this same holder field through fillStatusLayout
        // or bindPoll; here every child view is removed, leaving the layout empty for these
        // stories.
        holder.reactionsLayout.removeAllViews();
        setEditedBadge(holder.footerLayout, holder.counterText, story.isHidden());
    }

    @Override
    public void bindHighlighted(Object item, RecyclerView.ViewHolder viewHolder, boolean isHighlighted) {
    }

    private void styleSummaryText(TextView textView) {
        setTypefaceValue(textView, null);
        setTextColorValue(textView, this.activity.getResources().getColor(R.color.story_summary_text_read_only));
        setLinkColor(textView, this.activity.getResources().getColor(R.color.story_summary_text_read_only));
    }

    private void styleStoryTitle(TextView titleView) {
        setTypefaceValue(titleView, Typeface.DEFAULT_BOLD);
        setTextColorValue(titleView, AppUtils.primaryColor);
    }
}
