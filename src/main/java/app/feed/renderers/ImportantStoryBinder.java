/*
 * Binds a Story flagged as important into two places: a feed row through render and a highlighted
 * card through bindHighlighted. Both methods run the shared StoryViewBinder helpers in a fixed
 * order, passing flags that decide what each helper shows, then finish with badge styling local to
 * this class. render expects a FeedAdapter.StoryViewHolder and bindHighlighted a StoryCardHolder;
 * any other holder type fails at the cast with ClassCastException. In the feed row the counter
 * text becomes an unread badge only while the story is important and unread. On the card,
 * styleImportantBadge picks between a full-width read badge and a clickable unread badge with a
 * tinted label, and the click is forwarded through onImportantClick.
 */
package app.feed.renderers;

import com.valtevel.woworker.R;
import app.feed.listener.PollVoteListener;

import strings.StringDecoder;
import app.util.LanguageManager;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import app.feed.adapter.FeedAdapter;

import app.presenter.StoryCallback;
import app.presenter.StoryCardHolder;

import app.media.ImageLoader;

/**
 * Holds no state of its own; the constructor arguments go to StoryViewBinder and are read back
 * through inherited fields such as this.activity and this.listener.
 */
public class ImportantStoryBinder extends StoryViewBinder implements StoryRenderer {
    public ImportantStoryBinder(Activity activity, PollVoteListener listener, ImageLoader imageLoader, ResponseLogin login) {
        super(activity, listener, imageLoader, login);
    }

    @Override
    public void render(Object item, RecyclerView.ViewHolder viewHolder) {
        // Both casts run before any view is touched, so a non-Story item or a different holder
        // type throws ClassCastException and leaves the row as it was.
        Story story = (Story) item;
        FeedAdapter.StoryViewHolder holder = (FeedAdapter.StoryViewHolder) viewHolder;

        // Runs before bindMedia and bindSharedPost, which both receive headerLayout later in this
        // method.
        clearLayout(holder.headerLayout);
        setBackgroundRes(holder.footerLayout, R.drawable.rounded_bottom_background);
        styleStoryTitle(holder.bodyText);
        // Both colour arguments are the same read-only colour, so in the feed row links in the
        // summary get no colour distinct from the text; the card variant passes the primary colour
        // as the second one.
        styleSummaryText(holder.summaryText, this.activity.getResources().getColor(R.color.story_summary_text_read_only), this.activity.getResources().getColor(R.color.story_summary_text_read_only));
        // INVISIBLE rather than GONE hides the icon but keeps its space reserved in the layout.
        setVisibilityValue(holder.favouriteIcon, View.INVISIBLE);
        bindGroup(holder.groupStory, story);
        bindAuthor(story, holder.titleText, holder.avatarImage, holder.lockIcon, true, true);
        bindDate(holder.subtitleText, story, false);
        // Feed rows use the short title and the ellipsizing binders, while bindHighlighted passes
        // the full title and text to bindText.
        bindEllipsableBody(holder.bodyText, story.getShortTitle(), story);
        bindEllipsableText(holder.summaryText, story);
        bindMedia(holder.headerLayout, story, true);
        bindStatusImage(holder.badgeImage, story, true, true);

        // Only the third and fourth flags depend on privacy, so a private story passes false for
        // both; the card call below also ties the fifth and sixth flags to privacy and forwards
        // isHighlighted as the last argument.
        bindActions(story,
                holder.actionsView,
                false,
                false,
                !story.isPrivate(),
                !story.isPrivate(),
                true,
                false,
                5,
                false
        );

        bindPoll(holder.reactionsLayout, story, false);
        bindSharedPost(holder.headerLayout, holder.summaryText, story, true);
        bindEventDate(holder.eventView, story, false);
        // bindStatusBadge and styleUnreadBadge both write counterText; styleUnreadBadge runs
        // second and sets visibility on both of its branches, so its VISIBLE or GONE replaces
        // whatever bindStatusBadge left.
        bindStatusBadge(holder.counterText, story, true);
        bindEditDate(holder.dateText, story);
        styleUnreadBadge(holder.counterText, story);

        bindAttachments(
                holder.commentsLayout,
                holder.likesLayout,
                holder.thumbnail,
                holder.bottomLayout,
                holder.iconView,
                story
        );
        // Runs last and also receives counterText, after the unread badge has been decided.
        setEditedBadge(holder.footerLayout, holder.counterText, story.isHidden());
    }

    /**
     * Unlike render, forwards isHighlighted to bindDate and bindActions, and shows the full title
     * and text instead of ellipsized ones.
     */
    @Override
    public void bindHighlighted(Object item, RecyclerView.ViewHolder viewHolder, boolean isHighlighted) {
        Story story = (Story) item;
        StoryCardHolder holder = (StoryCardHolder) viewHolder;

        clearLayout(holder.headerLayout);
        setBackgroundRes(holder.footerLayout, R.drawable.rounded_bottom_background);
        styleStoryTitle(holder.bodyText);
        // Here links in the summary take the primary colour while the text keeps the read-only
        // colour.
        styleSummaryText(holder.summaryText, this.activity.getResources().getColor(R.color.story_summary_text_read_only), AppUtils.primaryColor);
        bindGroup(holder.groupStory, story);
        bindAuthor(story, holder.titleText, holder.avatarImage, holder.lockIcon, true, false);
        bindDate(holder.subtitleText, story, isHighlighted);
        bindText(holder.bodyText, story.getTitle(), story);
        bindText(holder.summaryText, story.getText(), story);
        bindMedia(holder.headerLayout, story, false);
        bindStatusImage(holder.badgeImage, story, true, false);

        bindActions(story,
                holder.actionsView,
                false,
                false,
                !story.isPrivate(),
                !story.isPrivate(),
                !story.isPrivate(),
                !story.isPrivate(),
                5,
                isHighlighted
        );

        // bindPoll gets true here and false in render; the same layout is also handed to
        // hideActionsIfDisabled below.
        bindPoll(holder.reactionsLayout, story, true);
        bindSharedPost(holder.headerLayout, holder.summaryText, story, false);
        // Runs after bindText and bindSharedPost have already written summaryText.
        bindMentions(holder.summaryText, story);
        bindStatusBadge(holder.counterText, story, false);
        bindEditDate(holder.dateText, story);
        hideActionsIfDisabled(holder.actionsView, holder.reactionsLayout, story);
        // counterText is passed as the label and importantButton as the clickable badge; render
        // uses counterText for the unread badge instead.
        styleImportantBadge(holder.counterText, holder.importantButton, story);
        bindAdditionalInfo(holder.additionalInfoView, story);
    }

    /**
     * Passes a null typeface to setTypefaceValue, unlike the asset fonts the plain and standard
     * binders load; blockColor sets the text colour and mentionColor the link colour.
     */
    private void styleSummaryText(TextView textView, int blockColor, int mentionColor) {
        setTypefaceValue(textView, null);
        setTextColorValue(textView, blockColor);
        setLinkColor(textView, mentionColor);
    }

    private void styleStoryTitle(TextView titleView) {
        setTypefaceValue(titleView, Typeface.DEFAULT_BOLD);
        setTextColorValue(titleView, AppUtils.primaryColor);
    }

    private void styleUnreadBadge(TextView badgeView, Story story) {
        // Shows the badge only for an important story not yet read; every other story hides
        // counterText entirely.
        if (story.isImportant() && !story.isImportantRead()) {
            // Concatenate text for important status
            String fullText = LanguageManager.translate(StringDecoder.decode(-9119866765051572880L)).toUpperCase() +
                    StringDecoder.decode(-9119866808001245840L) +
                    LanguageManager.translate(StringDecoder.decode(-9119866816591180432L));

            SpannableString spannableText = new SpannableString(fullText);

            // Normal style for the trailing text
            spannableText.setSpan(
                    new StyleSpan(android.graphics.Typeface.NORMAL),
                    LanguageManager.translate(StringDecoder.decode(-9119866919670395536L)).length(),
                    spannableText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // Smaller size for the trailing text
            spannableText.setSpan(
                    new RelativeSizeSpan(0.8f),
                    LanguageManager.translate(StringDecoder.decode(-9119866962620068496L)).length(),
                    spannableText.length(),
                    0
            );

            badgeView.setText(spannableText);
            badgeView.setVisibility(View.VISIBLE);
            // Tints the badge background with the primary colour; SRC_ATOP keeps the drawable's
            // shape and alpha and replaces its colour.
            badgeView.getBackground()
                    .setColorFilter(AppUtils.primaryColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
            // Places the important icon on the left, using the drawable's intrinsic size as its
            // bounds.
            badgeView.setCompoundDrawablesWithIntrinsicBounds(
                    this.activity.getResources().getDrawable(R.drawable.ic_important_badge),
                    null,
                    null,
                    null
            );
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * Both views are reset to GONE and the click listener cleared first, so a holder reused from
     * an earlier important story carries no stale badge or click when this story is not important.
     */
    private void styleImportantBadge(TextView labelView, TextView badgeView, Story story) {
        labelView.setVisibility(View.GONE);
        badgeView.setVisibility(View.GONE);
        badgeView.setOnClickListener(null);

        if (story.isImportant()) {
            badgeView.setVisibility(View.VISIBLE);
            // Read branch: only the badge shows, tinted with important_badge_background, full
            // width and without a click listener; the label stays GONE and the early return skips
            // the unread setup.
            if (story.isImportantRead()) {
                badgeView.setText(LanguageManager.translate(StringDecoder.decode(-9119866503058567824L)));
                Drawable background = this.activity.getResources().getDrawable(R.drawable.important_badge_read);
                background.setColorFilter(this.activity.getResources().getColor(R.color.important_badge_background), PorterDuff.Mode.SRC_ATOP);
                badgeView.setBackground(background);
                badgeView.setCompoundDrawablesWithIntrinsicBounds(
                        this.activity.getResources().getDrawable(R.drawable.ic_important_badge),
                        null,
                        null,
                        null
                );
                badgeView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                return;
            }

            // Unread branch: the label becomes visible with a primary-tinted background, and the
            // badge is shrunk to wrap its text and made clickable.
            labelView.setText(LanguageManager.translate(StringDecoder.decode(-9119866580367979152L)));
            labelView.setVisibility(View.VISIBLE);
            labelView.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            labelView.setCompoundDrawablesWithIntrinsicBounds(
                    this.activity.getResources().getDrawable(R.drawable.ic_important_badge),
                    null,
                    null,
                    null
            );
            badgeView.setText(LanguageManager.translate(StringDecoder.decode(-9119866696332096144L)));
            Drawable background = this.activity.getResources().getDrawable(R.drawable.important_badge_unread);
            background.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            badgeView.setBackground(background);
            badgeView.setCompoundDrawablesWithIntrinsicBounds(
                    this.activity.getResources().getDrawable(R.drawable.ic_important_badge),
                    null,
                    null,
                    null
            );
            badgeView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Horizontal padding 15 and vertical padding 5 go through app.util.AppUtils.dpToPx, a
            // different class from the imported AppUtils used for primaryColor.
            badgeView.setPadding(app.util.AppUtils.dpToPx(15), app.util.AppUtils.dpToPx(5), app.util.AppUtils.dpToPx(15), app.util.AppUtils.dpToPx(5));
            // The click is wired only in the unread branch; the reset at the top of this method
            // removes it on the next bind.
            badgeView.setOnClickListener(this::onImportantClick);
        }
    }

    /**
     * The clicked view is ignored; if the listener given to the constructor does not implement
     * StoryCallback, the click does nothing.
     */
    private void onImportantClick(View view) {
        if (this.listener instanceof StoryCallback) {
            ((StoryCallback) this.listener).onImportantClicked();
        }
    }
}
