/*
 * Binds standard stories with asset fonts and the story_footer_standard footer, following the same
 * call order as the plain binder and differing in the footer, the font paths and an action count
 * of 6. Feed rows show the favourite icon, the ellipsized short title and text, attachments and
 * the edited badge, and fill reactionsLayout through fillStatusLayout. The highlighted card shows
 * the full title and text, runs bindVotes, hideActionsIfDisabled and fillStatusLayout on
 * reactionsLayout in that order, adds mentions and additional info, and forwards isHighlighted
 * only to bindActions. Privacy is never checked.
 */
package app.feed.renderers;

import com.valtevel.woworker.R;
import app.feed.listener.PollVoteListener;

import strings.StringDecoder;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import app.feed.adapter.FeedAdapter;

import app.presenter.StoryCardHolder;

import app.media.ImageLoader;

public class StandardStoryBinder extends StoryViewBinder implements StoryRenderer {
    public StandardStoryBinder(Activity activity, PollVoteListener listener, ImageLoader imageLoader, ResponseLogin login) {
        super(activity, listener, imageLoader, login);
    }

    @Override
    public void render(Object item, RecyclerView.ViewHolder viewHolder) {
        Story story = (Story) item;
        FeedAdapter.StoryViewHolder holder = (FeedAdapter.StoryViewHolder) viewHolder;

        clearLayout(holder.headerLayout);
        setBackgroundRes(holder.footerLayout, R.drawable.story_footer_standard);
        styleStoryTitle(holder.bodyText);
        // Text and link colours are the same in feed rows; the card passes the primary colour for
        // links instead.
        styleSummaryText(holder.summaryText, this.activity.getResources().getColor(R.color.story_summary_text), this.activity.getResources().getColor(R.color.story_summary_text));
        setVisibilityValue(holder.favouriteIcon, View.VISIBLE);
        bindGroup(holder.groupStory, story);
        bindAuthor(story, holder.titleText, holder.avatarImage, holder.lockIcon, true, true);
        bindDate(holder.subtitleText, story, false);
        bindEllipsableBody(holder.bodyText, story.getShortTitle(), story);
        bindEllipsableText(holder.summaryText, story);
        bindMedia(holder.headerLayout, story, true);
        bindStatusImage(holder.badgeImage, story, false, true);

        // Flags are constants; the card call differs only in its sixth flag, true there, and in
        // forwarding isHighlighted.
        bindActions(story,
                holder.actionsView,
                false,
                true,
                true,
                true,
                true,
                false,
                6,
                false
        );

        bindSharedPost(holder.headerLayout, holder.summaryText, story, true);
        bindEventDate(holder.eventView, story, false);
        bindStatusBadge(holder.counterText, story, true);
        bindEditDate(holder.dateText, story);
        fillStatusLayout(holder.reactionsLayout, story);

        bindAttachments(
                holder.commentsLayout,
                holder.likesLayout,
                holder.thumbnail,
                holder.bottomLayout,
                holder.iconView,
                story
        );
        setEditedBadge(holder.footerLayout, holder.counterText, story.isHidden());
    }

    @Override
    public void bindHighlighted(Object item, RecyclerView.ViewHolder viewHolder, boolean isHighlighted) {
        Story story = (Story) item;
        StoryCardHolder holder = (StoryCardHolder) viewHolder;
        // Cleared before bindMedia and bindSharedPost, which both write headerLayout.
        clearLayout(holder.headerLayout);
        setBackgroundRes(holder.footerLayout, R.drawable.story_footer_standard);
        styleStoryTitle(holder.bodyText);
        styleSummaryText(holder.summaryText, this.activity.getResources().getColor(R.color.story_summary_text), AppUtils.primaryColor);
        bindGroup(holder.groupStory, story);
        bindAuthor(story, holder.titleText, holder.avatarImage, holder.lockIcon, true, false);
        // Passes false even when the card is highlighted.
        bindDate(holder.subtitleText, story, false);
        bindText(holder.bodyText, story.getTitle(), story);
        bindText(holder.summaryText, story.getText(), story);
        bindMedia(holder.headerLayout, story, false);
        bindStatusImage(holder.badgeImage, story, false, false);

        bindActions(story,
                holder.actionsView,
                false,
                true,
                true,
                true,
                true,
                true,
                6,
                isHighlighted
        );

        // Order matters: fillStatusLayout runs after bindVotes and hideActionsIfDisabled on the
        // same layout.
        bindVotes(holder.reactionsLayout, story);
        bindSharedPost(holder.headerLayout, holder.summaryText, story, false);
        bindMentions(holder.summaryText, story);
        bindStatusBadge(holder.counterText, story, false);
        bindEditDate(holder.dateText, story);
        hideActionsIfDisabled(holder.actionsView, holder.reactionsLayout, story);
        fillStatusLayout(holder.reactionsLayout, story);
        bindAdditionalInfo(holder.additionalInfoView, story);
    }

    private void styleSummaryText(TextView textView, int blockColor, int mentionColor) {
        // Creates a new Typeface from a decoded asset path on each call; createFromAsset throws if
        // the asset cannot be found.
        setTypefaceValue(textView, Typeface.createFromAsset(this.activity.getAssets(), StringDecoder.decode(-9119865991957459600L)));
        setTextColorValue(textView, blockColor);
        setLinkColor(textView, mentionColor);
    }

    private void styleStoryTitle(TextView titleView) {
        // The title uses a second decoded asset path and the primary colour.
        setTypefaceValue(titleView, Typeface.createFromAsset(this.activity.getAssets(), StringDecoder.decode(-9119866056381969040L)));
        setTextColorValue(titleView, AppUtils.primaryColor);
    }
}
