/*
 * Binds plain stories with fonts loaded from app assets, the story_footer_plain footer and the
 * favourite icon shown. Neither method checks privacy: bindActions gets fixed flags and a count of
 * 7 in both. Instead of a poll, both paths fill reactionsLayout with fillStatusLayout, and
 * bindHighlighted first runs bindVotes and hideActionsIfDisabled on that same layout. Feed rows
 * get the ellipsized short title and text plus attachments and the edited badge; the card gets the
 * full title and text, mentions and additional info.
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

/**
 * Binds plain stories in the feed (render) and in the highlighted card (bindHighlighted). Both share
 * styling but differ in text handling and actions.
 */
public class PlainStoryBinder extends StoryViewBinder implements StoryRenderer {
    public PlainStoryBinder(Activity activity, PollVoteListener listener, ImageLoader imageLoader, ResponseLogin login) {
        super(activity, listener, imageLoader, login);
    }

    @Override
    public void render(Object item, RecyclerView.ViewHolder viewHolder) {
        Story story = (Story) item;
        FeedAdapter.StoryViewHolder holder = (FeedAdapter.StoryViewHolder) viewHolder;

        clearLayout(holder.headerLayout);
        setBackgroundRes(holder.footerLayout, R.drawable.story_footer_plain);
        styleStoryTitle(holder.bodyText);
        // The same summary colour is passed for text and links, so feed-row links are not coloured
        // apart from the text.
        styleSummaryText(holder.summaryText, this.activity.getResources().getColor(R.color.story_summary_text), this.activity.getResources().getColor(R.color.story_summary_text));
        // VISIBLE here, where the important and read-only binders make the icon INVISIBLE.
        setVisibilityValue(holder.favouriteIcon, View.VISIBLE);
        bindGroup(holder.groupStory, story);
        bindAuthor(story, holder.titleText, holder.avatarImage, holder.lockIcon, true, true);
        bindDate(holder.subtitleText, story, false);
        bindEllipsableBody(holder.bodyText, story.getShortTitle(), story);
        bindEllipsableText(holder.summaryText, story);
        bindMedia(holder.headerLayout, story, true);
        bindStatusImage(holder.badgeImage, story, false, true);

        // Every flag is a constant, so private stories are treated like public ones; only the
        // sixth flag differs from bindHighlighted's call, which sets it true and forwards
        // isHighlighted.
        bindActions(story,
                holder.actionsView,
                false,
                true,
                true,
                true,
                true,
                false,
                7,
                false
        );

        bindSharedPost(holder.headerLayout, holder.summaryText, story, true);
        bindEventDate(holder.eventView, story, false);
        bindStatusBadge(holder.counterText, story, true);
        bindEditDate(holder.dateText, story);
        // Fills reactionsLayout after the other helpers have run; this binder never calls
        // bindPoll.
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

        clearLayout(holder.headerLayout);
        setBackgroundRes(holder.footerLayout, R.drawable.story_footer_plain);
        styleStoryTitle(holder.bodyText);
        styleSummaryText(holder.summaryText, this.activity.getResources().getColor(R.color.story_summary_text), AppUtils.primaryColor);
        bindGroup(holder.groupStory, story);
        bindAuthor(story, holder.titleText, holder.avatarImage, holder.lockIcon, true, false);
        // bindDate gets false even on the highlighted card; isHighlighted reaches only
        // bindActions.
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
                7,
                isHighlighted
        );

        // bindVotes, hideActionsIfDisabled and fillStatusLayout all receive reactionsLayout in
        // this order, so fillStatusLayout's changes come last.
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
        // createFromAsset builds a new Typeface from the decoded asset path on every call, so each
        // bind loads the font again; it throws if the path does not resolve to a font asset.
        setTypefaceValue(textView, Typeface.createFromAsset(this.activity.getAssets(), StringDecoder.decode(-9119866374209548944L)));
        setTextColorValue(textView, blockColor);
        setLinkColor(textView, mentionColor);
    }

    private void styleStoryTitle(TextView titleView) {
        // The title font comes from a second decoded asset path, and its colour is the primary
        // colour in both feed rows and the card.
        setTypefaceValue(titleView, Typeface.createFromAsset(this.activity.getAssets(), StringDecoder.decode(-9119866438634058384L)));
        setTextColorValue(titleView, AppUtils.primaryColor);
    }
}
