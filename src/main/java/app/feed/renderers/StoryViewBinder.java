/*
 * Binds a Story's data onto feed views: author, status labels and badges, body text, media, poll,
 * attachments, vote results and the row of action buttons. Subclasses call the protected bind
 * methods with their own views. Each bind sets visibility and content and attaches click handlers
 * that route through private on...Click methods to the PollVoteListener given at construction,
 * sometimes cast to StoryCallback. bindActions combines story flags, the company area and category
 * looked up through the listener, and the login user's config into per-action permissions before
 * building ActionItems. The hasMedia field is shared state, so bindMedia must run before
 * bindSharedPost for the same story.
 */
package app.feed.renderers;

import analytics.Analytics;

import app.share.popup.PreviewOption;

import app.share.popup.TextSubmitListener;

import story.AdditionalInfoListener;

import story.AdditionalInfoView;

import app.feed.listener.PollVoteListener;

import app.util.ClickableLinkSpan;

import app.util.DateUtils;

import app.util.HtmlTagHandler;

import app.util.ImageUrls;

import app.util.LanguageManager;

import com.valtevel.woworker.utils.ViewUtils;

import app.base.BaseActivity;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.AdditionalInfo;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.TextViewEllipsable;
import com.valtevel.woworker.customviews.event_view.DateEventSmallView;
import com.valtevel.woworker.customviews.story.actions.ActionsView;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.utils.AppUtils;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import app.feed.adapter.MoodActions;

import app.presenter.StoryCallback;

import app.poll.PollView;

import votes.VoteOption;

import votes.VoteListView;

import app.media.ImageLoader;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

import app.video.VideoPlayerView;


/**
 * Abstract base for story binders. It is also the text-submit, span-click and additional-info
 * listener, handing itself to MediaPost previews, mention spans and AdditionalInfoView so that
 * their callbacks come back here and are forwarded to the listener.
 */
public abstract class StoryViewBinder implements TextSubmitListener,
        ClickableLinkSpan.OnSpanClickListener, AdditionalInfoListener {
    protected final Activity activity;
    protected final PollVoteListener listener;
    protected final ResponseLogin loginUser;
    private final ImageLoader imageLoader;
    /**
     * Reset and set by bindMedia for the story it last bound, then read by bindSharedPost. Because
     * it lives on the binder and not on the story, it only reflects the most recent bindMedia
     * call.
     */
    private boolean hasMedia = false;
    public StoryViewBinder(Activity activity, PollVoteListener listener, ImageLoader imageLoader,
            ResponseLogin loginUser) {
        this.activity = activity;
        this.listener = listener;
        this.imageLoader = imageLoader;
        this.loginUser = loginUser;
    }

    @Override
    public void onFileServed(String htmlPost) {
        // Only a StoryCallback listener receives the served post HTML. With any other listener the
        // call has no effect.
        if (listener instanceof StoryCallback) {
            ((StoryCallback)listener).sendPost(htmlPost);
        }
    }

    @Override
    public void onTextClick(String url) {
        listener.openUrl(url);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onItemClick(int position) {
        // The clicked position is turned into text and passed as the user id, with null name and
        // last name.
        listener.openUserProfile(String.valueOf(position),
                null, null);
    }

    @Override
    public void submit(String header, String noticeId) {
        listener.submitText(header, noticeId);
    }
    private void onUrlClick(Story story, View view) {
        // Tapping a URL chip does not open it; it shows the same dialog as a document tap, with a
        // message chosen by category type.
        showDisabledDialog(story);
    }

    private void onDocumentClick(Story story, View view) {
        showDisabledDialog(story);
    }

    private void onConfirmClick(boolean confirmed, Story story, View view) {
        // The confirmed flag is the one captured when the action item was built, so the listener
        // gets the state before this tap.
        listener.confirmEvent(confirmed,
                story);
    }

    private void onCommentClick(Story story, View view) {
        listener.onCommentClick(
                story);
    }

    private void onFavouriteClick(Story story, View view) {
        listener.toggleFavourite(story);
    }

    private void onGroupClick(Story story, View view) {
        listener.openGroup(story.getGroupId());
    }

    /**
     * The listener is cast to StoryCallback without a check. bindStatusImage attaches this handler
     * only for viewers with feed permissions, no status image, a category type other than 5, and
     * an unpinned story, and in that case the listener must implement StoryCallback.
     */
    private void onCategoryIconClick(Story story, View view) {
        ((StoryCallback) listener).openCategory(story.getGroupId(),
                story.getCategoryId());
    }

    /**
     * When clickAvailable is false and the category is type one, the tap opens the
     * category instead of a profile. Otherwise a profile opens only for a real author: not admin,
     * not type one, not type 4, and with a non-empty user id.
     */
    private void onUserClick(boolean clickAvailable, Story story, View view) {
        if (!clickAvailable && AppUtils.isTypeOne(story.getCategoryType())) {
            // Opening a category needs StoryCallback. With a plain PollVoteListener this branch
            // does nothing, and the profile branch is not tried.
            if (listener instanceof StoryCallback) {
                ((StoryCallback) listener).openCategory(story.getGroupId(),
                        story.getCategoryId());
            }
        } else if (!(story.isAdmin() || AppUtils.isTypeOne(story.getCategoryType())
                || story.getCategoryType() == 4)
                && !TextUtils.isEmpty(story.getUserId())) {
            listener.openUserProfile(story.getUserId(),
                    story.getUserName(), story.getUserLastName());
        }
    }

    /**
     * Used for avatar taps. It applies the same author rule as the second branch of onUserClick
     * but never opens a category.
     */
    private void onAuthorClick(Story story, View view) {
        if (!(story.isAdmin() || AppUtils.isTypeOne(story.getCategoryType())
                || story.getCategoryType() == 4)
                && !TextUtils.isEmpty(story.getUserId())) {
            listener.openUserProfile(story.getUserId(),
                    story.getUserName(), story.getUserLastName());
        }
    }

    private void onLikeClick(Story story, View view) {
        // Sends the inverted liked flag, so each tap toggles. The story object itself is not
        // changed here, so the listener must update it and rebind.
        listener.likeStory(story, !story.isLiked());
    }

    private void onVideoPlay(Story story) {
        listener.playVideo(
                story.getVideo().getUrl());
    }

    /**
     * Only the first external media entry is opened. bindMedia attaches this handler only when
     * that list is non-empty and interactions are disabled.
     */
    private void onExternalMediaClick(Story story, View view) {
        ((StoryCallback) listener).openExternalMedia(story.getExternalMedia().get(0));
    }

    private void onAttachmentClick(Story story, View view) {
        listener.showUserOptions(story, view);
    }

    private void onReactionClick(Story story, View view) {
        listener.onReactionClick(story);
    }

    private void onShareCountClick(int mode, Story story, View view) {
        listener.shareStory(mode, story, view);
    }

    /**
     * Opens the first token found in the story text. bindSharedPost attaches this only after
     * checking that the token list is non-empty.
     */
    private void onListLinkClick(ArrayList<String> urls, View view) {
        ((StoryCallback) listener).openExternalMedia(urls.get(0));
    }

    private void onVoteClick(Story story, View view) {
        // Stories that are already reviewed ignore the vote tap.
        if (listener != null && !story.isReviewed()) {
            listener.vote(story);
        }
    }

    /**
     * Builds the confirmation button. The story counts as confirmed only when getConfirmed() is 1.
     * In the labelled (vertical) layout the title switches to a translated confirmed or
     * unconfirmed label. Otherwise it keeps the default title. Confirmed uses the primary color
     * and the finished icon, and unconfirmed uses dark grey and the open icon.
     */
    private ActionsView.ActionItem confirmationAction(boolean vertical, Story story) {
        boolean confirmed = story.getConfirmed() == 1;
        String title = strings.StringDecoder.decode(-9119864471539036816L);
        int color;
        if (confirmed) {
            if (vertical) {
                title = LanguageManager.translate(strings.StringDecoder.decode(-9119864475834004112L));
            }
            color = AppUtils.primaryColor;
        } else {
            if (vertical) {
                title = LanguageManager.translate(strings.StringDecoder.decode(-9119864587503153808L));
            }
            color = activity.getResources().getColor(R.color.dark_grey_3);
        }
        return new ActionsView.ActionItem(1856434,
                confirmed ? R.drawable.finished_it : R.drawable.finish_it,
                0, title, color, view -> onConfirmClick(confirmed, story, view));
    }

    /**
     * Builds the vote button. A story already voted (getVoted() 1) gets the primary color and no
     * click handler. An unvoted story gets a handler only when it is not a poll. bindActions
     * passes poll as category type 4. The title is the vote count when positive, for example 3
     * votes gives "3". With zero votes, in the labelled layout, it is a translated label,
     * lower-cased for non-polls.
     */
    private ActionsView.ActionItem voteAction(boolean poll, boolean vertical, Story story) {
        boolean voted = story.getVoted() == 1;
        String title = strings.StringDecoder.decode(-9119864385639690896L);
        int color;
        // This local shadows the listener field. onVoteClick still uses the field.
        View.OnClickListener listener = null;
        if (voted) {
            color = AppUtils.primaryColor;
        } else {
            color = activity.getResources().getColor(
                        R.color.dark_grey_3);
            if (!poll) {
                listener = view -> onVoteClick(story, view);
            }
        }
        if (story.getNumberVotes() > 0) {
            title = String.valueOf(story.getNumberVotes());
        } else {
            if (vertical) {
                title = poll ? LanguageManager.translate(strings.StringDecoder.decode(-9119864389934658192L))
                        : LanguageManager.translate(strings.StringDecoder.decode(-9119864450064200336L)).toLowerCase();
            }
        }
        return new ActionsView.ActionItem(1856435,
                voted ? R.drawable.finished_it : R.drawable.finish_it,
                0, title, color, listener);
    }

    /**
     * Builds the like button. The primary color is used only when there is at least one like and
     * the viewer liked it. With zero likes the color stays grey even if isLiked() is true, while
     * the icon still follows isLiked().
     */
    private ActionsView.ActionItem likeAction(boolean vertical, Story story) {
        String title = strings.StringDecoder.decode(-9119864269675573904L);
        View.OnClickListener listener = view -> onLikeClick(story, view);
        int color;
        if (story.getNumberLikes() > 0) {
            title = String.valueOf(story.getNumberLikes());
            color = story.isLiked() ? AppUtils.primaryColor :
                    activity.getResources().getColor(R.color.dark_grey_3);
        } else {
            if (vertical) {
                title = LanguageManager.translate(strings.StringDecoder.decode(-9119864273970541200L));
            }
            color = activity.getResources().getColor(R.color.dark_grey_3);
        }
        return new ActionsView.ActionItem(1856439, story.isLiked() ?
                R.drawable.liked_it : R.drawable.like_it,
                0, title, color, listener);
    }

    /**
     * Builds the attachment button. Like favouriteAction, it passes 0 as the second constructor
     * argument and its drawable as the third, unlike the counted actions. Its title does not
     * change with layout.
     */
    private ActionsView.ActionItem attachmentAction(Story story) {
        int color = activity.getResources().getColor(R.color.dark_grey_3);
        View.OnClickListener listener = view -> onAttachmentClick(story, view);
        String title = strings.StringDecoder.decode(-9119864188071195280L);
        return new ActionsView.ActionItem(1856437, 0,
                R.drawable.adjuntar_icon, title, color, listener);
    }

    /**
     * Builds the reaction button. Highlighting needs both a positive count and getReacted() equal
     * to 1. With zero reactions it is grey, and in the labelled layout it shows a translated label
     * instead of the default title.
     */
    private ActionsView.ActionItem reactionAction(boolean vertical, Story story) {
        boolean activeIcon = story.getReacted() == 1;
        String title = strings.StringDecoder.decode(-9119864325510148752L);
        int color;
        View.OnClickListener listener = view -> onReactionClick(story, view);

        if (story.getNumberReactions() > 0) {
            title = String.valueOf(story.getNumberReactions());
            color = activeIcon ? AppUtils.primaryColor :
                    activity.getResources().getColor(R.color.dark_grey_3);
        } else {
            if (vertical) {
                title = LanguageManager.translate(strings.StringDecoder.decode(-9119864329805116048L));
            }
            color = activity.getResources().getColor(R.color.dark_grey_3);
        }

        return new ActionsView.ActionItem(1856432,
                activeIcon ?
                        R.drawable.post_reaction_interaction_icon : R.drawable
                        .post_reaction_neutral_interaction_icon,
                0, title, color, listener);
    }

    /**
     * Builds the comment button with the same rules as reactions: the count as title when
     * positive, primary color only if the viewer has commented, and a translated label only in the
     * labelled layout with zero comments.
     */
    private ActionsView.ActionItem commentAction(boolean vertical, Story story) {
        boolean activeIcon = story.getCommented() == 1;
        String title = strings.StringDecoder.decode(-9119864196661129872L);
        View.OnClickListener listener = view -> onCommentClick(story, view);

        int color;
        if (story.getNumberComments() > 0) {
            title = String.valueOf(story.getNumberComments());
            color = activeIcon ? AppUtils.primaryColor :
                    activity.getResources().getColor(R.color.dark_grey_3);
        } else {
            color = activity.getResources().getColor(R.color.dark_grey_3);
            if (vertical) {
                title = LanguageManager.translate(strings.StringDecoder.decode(-9119864205251064464L));
            }
        }

        return new ActionsView.ActionItem(1856433,
                activeIcon ? R.drawable.comment_interaction_icon : R.drawable
                        .comment_neutral_interaction_icon,
                0, title, color, listener);
    }

    /**
     * The share label never switches to a translated text, because this action has no vertical
     * variant. The mode value is passed through to listener.shareStory.
     */
    private ActionsView.ActionItem shareAction(int mode, Story story) {
        // Unlike like, reaction and comment, the share highlight depends only on getShared() and
        // not on the count being positive.
        int color = story.getShared() == 1 ? AppUtils.primaryColor :
                activity.getResources().getColor(R.color.dark_grey_3);
        String title = story.getNumberShares() > 0 ? String.valueOf(story.getNumberShares()) :
                strings.StringDecoder.decode(-9119864192366162576L);
        View.OnClickListener listener = view -> onShareCountClick(mode, story, view);
        return new ActionsView.ActionItem(1856436,
                R.drawable.unread_share_icon,
                0, title, color, listener);
    }

    /**
     * Clears the layout and shows a single upper-cased, bold, white, centered label with 4dp
     * vertical padding on the status background drawable. The label gets the fixed id 1856431.
     */
    private void addStatusLabel(LinearLayout linearLayout, String text) {
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.removeAllViews();
        TextView tv = linearLayout.findViewById(1856431);
        if (tv == null) {
            tv = new TextView(activity);
            linearLayout.addView(tv);
        }
        tv.setId(1856431);
        tv.setText(text.toUpperCase());
        tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.white));
        tv.setGravity(Gravity.CENTER);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setPadding(0, ViewUtils.dpToPx(4), 0, ViewUtils.dpToPx(4));
        tv.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.story_status_label_bg, null));
    }

    /**
     * The favourite button is always drawn in the primary color and has a fixed title. Only its
     * icon reflects whether the story is saved.
     */
    private ActionsView.ActionItem favouriteAction(Story story) {
        View.OnClickListener listener = view -> onFavouriteClick(story, view);
        return new ActionsView.ActionItem(1856438, 0,
                story.isFavourite() ? R.drawable.post_saved_icon : R.drawable
                        .post_not_saved_icon,
                strings.StringDecoder.decode(-9119864183776227984L), AppUtils.primaryColor, listener);
    }

    /**
     * Walks the tree depth-first and sets the flag on every descendant. The group passed in is not
     * changed itself.
     */
    private void setEnabledRecursive(boolean enabled, ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            View child = viewGroup.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                setEnabledRecursive(enabled, (ViewGroup) child);
            }
        }
    }

    /**
     * A missing area or category does not block comments. Only a present one whose flag is false
     * does.
     */
    private boolean isCommentEnabled(CompanyArea area, Category category) {
        return (area == null || area.isInteractiveComment())
                && (category == null || category.isCommentsEnabled());
    }

    /**
     * Same rule as isCommentEnabled, applied to the reaction flags.
     */
    private boolean isReactionEnabled(CompanyArea area, Category category) {
        return (area == null || area.isInteractiveReaction())
                && (category == null || category.isReactionsEnabled());
    }

    /**
     * When there is no finish date, the event is taken to last one hour from its start. For
     * example, with a start of 10:00 and no finish, the finish becomes 11:00, so at 10:30 this
     * returns false. If the start date cannot be parsed, the empty finish date is passed to
     * DateUtils.isAfter as it is.
     */
    private boolean isEventFinished(Story story) {
        String eventDateFinish = story.getEventDateFinish();
        if (TextUtils.isEmpty(eventDateFinish)) {
            Calendar date = DateUtils.parseCalendar(story.getEventDateStart());
            if (date != null) {
                date.add(Calendar.HOUR_OF_DAY, 1);
                eventDateFinish = DateUtils.toDateString(date.getTime());
            }
        }

        return DateUtils.isAfter(DateUtils.now(), eventDateFinish);
    }

    private void showDisabledDialog(Story story) {
        // The message starts as the default text and is replaced for category type 10 or for
        // type-one categories. Type 10 is checked first.
        String message = LanguageManager.translate(strings.StringDecoder.decode(-9119865141553934992L));
        if (story.getCategoryType() == 10) {
            message = LanguageManager.translate(strings.StringDecoder.decode(-9119865291877790352L));
        } else if (AppUtils.isTypeOne(story.getCategoryType())) {
            message = LanguageManager.translate(strings.StringDecoder.decode(-9119865416431841936L));
        }
        // The activity is cast to BaseActivity, so this dialog needs a BaseActivity host. The
        // drawable resource id is passed as a string.
        DialogUtils.showTextWithClick((BaseActivity) activity,
                LanguageManager.translate(strings.StringDecoder.decode(-9119865536690926224L)),
                message,
                String.valueOf(R.drawable.recibira_tus_comentarios),
                LanguageManager.translate(strings.StringDecoder.decode(-9119865605410402960L)),
                AppUtils.primaryColor, null);
    }

    /**
     * The author of a manually validated story sees one of four labels, one for each combination
     * of valid and reviewed. Any other viewer sees a single label only when the story is reviewed.
     * getId() is called on the login user's id, so that id must not be null.
     */
    protected void fillStatusLayout(LinearLayout linearLayout, Story story) {
        linearLayout.removeAllViews();
        if (loginUser.getId().equals(story.getUserId())
                && story.isManualValidation()) {
            if (!story.isValid() && !story.isReviewed()) {
                addStatusLabel(linearLayout,
                        LanguageManager.translate(strings.StringDecoder.decode(-9119865648360075920L)));
            } else if (!story.isValid() && story.isReviewed()) {
                addStatusLabel(linearLayout,
                        LanguageManager.translate(strings.StringDecoder.decode(-9119865738554389136L)));
            } else if (story.isValid() && story.isReviewed()) {
                addStatusLabel(linearLayout,
                        LanguageManager.translate(strings.StringDecoder.decode(-9119865815863800464L)));
            } else if (story.isValid() && !story.isReviewed()) {
                addStatusLabel(linearLayout,
                        LanguageManager.translate(strings.StringDecoder.decode(-9119865880288309904L)));
            }
        } else if (story.isReviewed()) {
            addStatusLabel(linearLayout,
                    LanguageManager.translate(strings.StringDecoder.decode(-9119865923237982864L)));
        }
    }

    protected void clearLayout(RelativeLayout layout) {
        layout.removeAllViews();
    }

    /**
     * Picks the badge in priority order. A disabled story that is not important comes first. Then,
     * for category type 10 only: cancelled, finished, started (orange), and past the confirmation
     * limit. In every other case the badge is hidden. For example, an event that started 30
     * minutes ago with no finish date is not finished by the one-hour rule, so it gets the orange
     * started badge.
     */
    protected void bindStatusBadge(TextView statusTextView, Story story, boolean isImportant) {
        int colorGrey = ContextCompat.getColor(statusTextView.getContext(), R.color.status_grey);
        int colorFinish = ContextCompat.getColor(statusTextView.getContext(), R.color.status_orange);
        if (story.getDisabled() == 1 && !isImportant) {
            statusTextView.setText(LanguageManager.translate(strings.StringDecoder.decode(-9119864690582368912L)).toUpperCase());
            statusTextView.setVisibility(View.VISIBLE);
            // The color filter is applied to the badge's background drawable, tinting it in place.
            statusTextView.getBackground().setColorFilter(colorGrey, PorterDuff.Mode.SRC_ATOP);
        } else if (story.getCategoryType() == 10) {
            if (story.getCancelled() == 1) {
                statusTextView.setText(LanguageManager.translate(strings.StringDecoder.decode(-9119864755006878352L)).toUpperCase());
                statusTextView.setVisibility(View.VISIBLE);
                statusTextView.getBackground().setColorFilter(colorGrey, PorterDuff.Mode.SRC_ATOP);
            } else if (isEventFinished(story)) {
                statusTextView.setText(LanguageManager.translate(strings.StringDecoder.decode(-9119864797956551312L)).toUpperCase());
                statusTextView.setVisibility(View.VISIBLE);
                statusTextView.getBackground().setColorFilter(colorGrey, PorterDuff.Mode.SRC_ATOP);
            } else if (DateUtils.isAfter(DateUtils.now(), story.getEventDateStart())) {
                statusTextView.setText(LanguageManager.translate(strings.StringDecoder.decode(-9119864836611256976L)).toUpperCase());
                statusTextView.setVisibility(View.VISIBLE);
                statusTextView.getBackground().setColorFilter(colorFinish, PorterDuff.Mode.SRC_ATOP);
            } else if (story.isAfterEventConfirmationLimitDate()) {
                statusTextView.setText(LanguageManager.translate(strings.StringDecoder.decode(-9119864870970995344L)).toUpperCase());
                statusTextView.setVisibility(View.VISIBLE);
                statusTextView.getBackground().setColorFilter(colorGrey, PorterDuff.Mode.SRC_ATOP);
            } else {
                statusTextView.setVisibility(View.GONE);
            }
        } else {
            statusTextView.setVisibility(View.GONE);
        }
    }

    protected void bindEventDate(DateEventSmallView eventDateView, Story story, boolean show) {
        if (show) {
            eventDateView.setVisibility(View.VISIBLE);
            eventDateView.setDate(story.getEventDateStart());
            // The extra icon shows only when the event has more than one concurrent date.
            eventDateView.setIconVisible(story.getConcurrentDatesCount() > 1);
        } else {
            eventDateView.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only on disabled stories. bindActions sets the actions view visible again every time it
     * runs.
     */
    protected void hideActionsIfDisabled(ActionsView actionsView, LinearLayout contentContainer, Story story) {
        if (story.getDisabled() == 1) {
            actionsView.setVisibility(View.GONE);
            setEnabledRecursive(false, contentContainer);
        }
    }

    /**
     * The text is built as a translated prefix and the edit date in one format, followed by a
     * translated connector and the same date in a second format, joined by fixed separators.
     */
    protected void bindEditDate(TextView dateEditedView, Story story) {
        if (!TextUtils.isEmpty(story.getEditDate())) {
            dateEditedView.setVisibility(View.VISIBLE);
            String builder = LanguageManager.translate(strings.StringDecoder.decode(-9119864982640145040L)) +
                    strings.StringDecoder.decode(-9119865025589818000L) +
                    DateUtils.formatDate(story.getEditDate(), strings.StringDecoder.decode(-9119865034179752592L)) +
                    strings.StringDecoder.decode(-9119865081424392848L) +
                    LanguageManager.translate(strings.StringDecoder.decode(-9119865090014327440L)) +
                    strings.StringDecoder.decode(-9119865102899229328L) +
                    DateUtils.formatDate(story.getEditDate(), strings.StringDecoder.decode(-9119865111489163920L));
            dateEditedView.setText(builder);
        } else {
            // The text is also reset, so a recycled view does not keep an earlier story's edit
            // date.
            dateEditedView.setVisibility(View.GONE);
            dateEditedView.setText(strings.StringDecoder.decode(-9119865137258967696L));
        }
    }

    /**
     * The group chip is hidden when the group has no name, when the story is private, or when the
     * listener is a MoodActions whose title parses to this story's group id. A title that is not a
     * number parses to -1.
     */
    protected void bindGroup(GroupStory groupStoryView, Story story) {
        boolean validGroup = !TextUtils.isEmpty(story.getGroupName())
                && !story.isPrivate()
                && !(listener instanceof MoodActions
                && story.getGroupId() == AppUtils.parseIntOr(((MoodActions) listener).getTitle(), -1));

        if (validGroup) {
            groupStoryView.setStory(story.getGroupName(),
                    story.getGroupImage(), story.getGroupIncludeAll());
            // The click handler is set only for a valid group.
            groupStoryView.setOnClickListener(view -> onGroupClick(story, view));
        }

        groupStoryView.setVisibility(validGroup ? View.VISIBLE : View.GONE);
    }

    /**
     * A null area or category counts as enabled. The login user's config is checked only when an
     * area is present, and then both it and the area must allow interaction.
     */
    protected boolean isInteractiveEnabled(CompanyArea companyArea, Category category) {
        return (companyArea == null || (companyArea.isInteractiveEnabled() && loginUser.getConfig().isInteractiveEnabled()))
                && (category == null || category.isInteractiveEnabled());
    }

    protected void bindMentions(TextView textView, Story story) {
        // Passes this binder as the click listener, so taps on mention spans come back through
        // onItemClick or onTextClick.
        ViewUtils.attachDateMaskWithValues(activity, textView, this, story.getMentions());
    }

    /**
     * Keeps at most one edited badge, found by the fixed id 15616 and inserted right after the
     * content view. If the content view is not a child, indexOfChild gives -1 and the badge goes
     * to index 0. When the story is not edited, an existing badge is removed.
     */
    protected void setEditedBadge(LinearLayout titleContainer, TextView contentView, boolean isEdited) {
        int indexToAdd = titleContainer.indexOfChild(contentView) + 1;
        LinearLayout badgeBtn = titleContainer.findViewById(15616);
        if (isEdited) {
            if (badgeBtn == null) {
                badgeBtn = new LinearLayout(activity);
                badgeBtn.setId(15616);
                badgeBtn.setGravity(Gravity.CENTER);
                badgeBtn.setBackground(
                        ResourcesCompat.getDrawable(activity.getResources(), R.drawable.edited_bg, null));
                badgeBtn.getBackground().setColorFilter(
                        (activity.getResources().getColor(R.color.dark_blue)), PorterDuff.Mode.SRC_ATOP);
                badgeBtn.setPadding(0, ViewUtils.dpToPx(2), 0, ViewUtils.dpToPx(2));
                badgeBtn.setMinimumHeight(ViewUtils.dpToPx(28));
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                p.setMargins(0, 0, 0, ViewUtils.dpToPx(8));
                badgeBtn.setLayoutParams(p);
                TextView editedText = new TextView(activity);
                editedText.setTextAppearance(activity, R.style.group_edited);
                editedText.setTypeface(Typeface.DEFAULT_BOLD);
                editedText.setTextColor(ContextCompat.getColor(editedText.getContext(), R.color.white));
                editedText.setText(LanguageManager.translate(strings.StringDecoder.decode(-9119865961892688528L)));
                LinearLayout.LayoutParams marginTextView = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                marginTextView.setMargins(ViewUtils.dpToPx(5), 0, 0, 0);
                editedText.setLayoutParams(marginTextView);
                ImageView iconView = new ImageView(activity);
                iconView.setImageDrawable(ResourcesCompat
                        .getDrawable(activity.getResources(), R.drawable.editado_icon, null));
                badgeBtn.addView(iconView);
                badgeBtn.addView(editedText);
                titleContainer.addView(badgeBtn, indexToAdd);
            }
        } else {
            titleContainer.removeView(badgeBtn);
        }
    }

    /**
     * With feed permissions, a status image takes priority. Without one, category type 5 clears
     * the icon, and any other type shows the category image tinted with the primary color and,
     * unless pinned, opens the category on tap. Without feed permissions, type 10 shows the event
     * type icon tinted with the event color, and other types show the tinted category image
     * without a click handler.
     */
    protected void bindStatusImage(ImageView statusLogo, Story story, boolean hasFeedPermissions, boolean isPinned) {
        statusLogo.setVisibility(View.VISIBLE);
        if (hasFeedPermissions) {
            if (!TextUtils.isEmpty(story.getStatusImage())) {
                // Clears any earlier color filter so the status image shows its own colors.
                statusLogo.setColorFilter(null);
                // The extension is the text after the last separator. If there is no separator,
                // lastIndexOf gives -1 and the whole string is used.
                String ext = story.getStatusImage()
                        .substring(story.getStatusImage().lastIndexOf(strings.StringDecoder.decode(-9119864054927209104L)) + 1);
                // One extension is loaded straight into a drawable target through
                // ImageLoader.with. Every other extension goes through the shared image loader
                // with a size parameter.
                if (ext.toLowerCase().equals(strings.StringDecoder.decode(-9119864063517143696L))) {
                    DrawableImageViewTarget bitmapImageViewTarget = new DrawableImageViewTarget(statusLogo);
                    if (activity != null) {
                        ImageLoader.with(activity.getApplicationContext())
                                .load(story.getStatusImage())
                                .into(bitmapImageViewTarget);
                    }
                } else {
                    imageLoader.forView(statusLogo).load(
                            ImageUrls.build(story.getStatusImage(), strings.StringDecoder.decode(-9119864080697012880L)),
                            true, true);
                }
            } else {
                if (story.getCategoryType() == 5) {
                    statusLogo.setImageDrawable(null);
                } else {
                    imageLoader.forView(statusLogo).load(
                            ImageUrls.buildTinted(story.getCategoryImage(),
                                    strings.StringDecoder.decode(-9119864106466816656L),
                                    AppUtils.toHexRgb(AppUtils.primaryColor)), true,
                            true);

                    if (!isPinned) {
                        statusLogo.setOnClickListener(v -> onCategoryIconClick(story, v));
                    }
                }
            }
        } else {
            if (story.getCategoryType() == 10) {
                imageLoader.forView(statusLogo).load(
                        ImageUrls.buildTinted(story.getEventType().getIconUrl(),
                                strings.StringDecoder.decode(-9119864132236620432L),
                                story.getEventType().getColor()), true,
                        true);
            } else {
                imageLoader.forView(statusLogo).load(
                        ImageUrls.buildTinted(story.getCategoryImage(),
                                strings.StringDecoder.decode(-9119864158006424208L),
                                AppUtils.toHexRgb(AppUtils.primaryColor)), true,
                        true);
            }
        }
    }

    /**
     * The avatar is hidden when avatar permission is missing, the category is type-one or type 4,
     * the author is admin, or the story is private. Otherwise a story without a user id shows a
     * placeholder icon, and one with a user id loads the user image plus an availability badge for
     * a non-zero availability.
     */
    protected void bindAuthor(Story story, TextViewCF name, ImageView userImage,
            ImageView availableImage, boolean hasAvatarPermission, boolean clickAvailable) {
        name.setText(story.getUserName());
        // Hidden first so that an availability badge from a recycled view does not stay when the
        // new author has none.
        availableImage.setVisibility(View.GONE);
        if (!hasAvatarPermission || AppUtils.isTypeOne(story.getCategoryType())
                || story.getCategoryType() == 4 || story.isAdmin()
                || story.isPrivate()) {
            userImage.setVisibility(View.GONE);
        } else {
            userImage.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(story.getUserId())) {
                userImage.setImageResource(R.drawable.search_no_user_icon);
            } else {
                imageLoader.forView(userImage).load(
                        ImageUrls.build(story.getUserImage(),
                                strings.StringDecoder.decode(-9119863762869432976L)),
                        true, true);
                int param = story.getUserAvailability();
                if (param != 0) {
                    Drawable availableBg = ViewUtils.loadDrawable(activity, param);
                    if (availableBg != null) {
                        availableImage.setVisibility(View.VISIBLE);
                        imageLoader.forView(availableImage).setDrawable(availableBg);
                    }
                }
            }
        }
        // Without a user id, the name becomes a translated label unless the author is admin or the
        // category is type 4. This is independent of whether the avatar is shown.
        if (TextUtils.isEmpty(story.getUserId()) && !story.isAdmin()
                && story.getCategoryType() != 4) {
            name.setText(LanguageManager.translate(strings.StringDecoder.decode(-9119863788639236752L)));
        }

        name.setOnClickListener(v -> onUserClick(clickAvailable, story, v));
        userImage.setOnClickListener(v -> onAuthorClick(story, v));
    }

    /**
     * Only one kind of media is shown, in priority order: images, then videos, then external
     * media. Each branch clears the container before adding a fresh view. hasMedia is reset first
     * so that bindSharedPost sees only this story's result.
     */
    protected void bindMedia(RelativeLayout container, Story story, boolean enableInteractions) {
        hasMedia = false;
        if (!story.getImages().isEmpty()) {
            hasMedia = true;
            container.removeAllViews();
            MediaPost mediaPost = new MediaPost(activity);
            // Per-image sizes are used when present, otherwise the plain image list. Downloads are
            // allowed unless the story disables them.
            if (story.getImagesSizes().isEmpty()) {
                mediaPost.setImages(story.getImages(), enableInteractions,
                        !story.isDownloadDisabled());
            } else {
                mediaPost.setImages(story.getImagesSizes(),
                        enableInteractions, !story.isDownloadDisabled());
            }
            container.addView(mediaPost);
        } else if (!story.getVideos().isEmpty()) {
            hasMedia = true;
            container.removeAllViews();
            VideoPlayerView videoPlayerView = new VideoPlayerView(container.getContext());

            if (activity != null) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.grey_f1)
                        .error(R.drawable.grey_f1);
                // The thumbnail comes from a file name built from the video URL and the user's
                // company id, with a grey placeholder also used on error.
                ImageLoader.with(activity.getApplicationContext())
                        .applyDefaultRequestOptions(options)
                        .load(AppUtils.buildFileName(
                                story.getVideo().getUrl(), loginUser.getCompany().getId()))
                        .into((videoPlayerView.getThumbnail()));
            }
            // The player is reset before the size, download flag and play listener are set.
            videoPlayerView.reset();
            videoPlayerView.setVideoSize(story.getVideo().getWidth(),
                    story.getVideo().getHeight());
            videoPlayerView.setActiveDownload(!story.isDownloadDisabled());
            videoPlayerView.setPlayerListener(() -> onVideoPlay(story));
            container.addView(videoPlayerView);
        } else if (!story.getExternalMedia().isEmpty()) {
            hasMedia = true;
            // The preview for the first external link is requested from the listener before the
            // container is cleared.
            ResponsePreview preview =
                    listener.getPreview(story.getExternalMedia().get(0));
            container.removeAllViews();
            MediaPost mediaPost = new MediaPost(activity);
            mediaPost.setLifecycle(listener.getLifecycle());
            View.OnClickListener linkListener = null;
            // The tap handler is attached only when interactions are disabled.
            if (!enableInteractions) {
                linkListener = view -> onExternalMediaClick(story, view);
            }
            mediaPost.bindItem(enableInteractions,
                    new PreviewOption(
                            story.getExternalMedia().get(0),
                            preview, this, false, linkListener));
            container.addView(mediaPost);
        }
    }

    /**
     * A new PollView is built on every bind, and the container is cleared first so polls do not
     * stack.
     */
    protected void bindPoll(LinearLayout pollContainer, Story story, boolean editable) {
        if (story.getPoll() != null) {
            pollContainer.setVisibility(View.VISIBLE);
            pollContainer.removeAllViews();
            pollContainer.addView(new PollView(activity, story, listener, editable));
        } else {
            pollContainer.setVisibility(View.GONE);
        }
    }

    protected void setBackgroundRes(LinearLayout container, int resId) {
        container.setBackgroundResource(resId);
    }

    protected void bindDate(TextView date, Story story, boolean highlight) {
        // Highlighted stories keep whatever date text the view already has.
        if (!highlight) {
            date.setText(DateUtils.timeAgo(story.getDateUtc()));
        }
    }

    protected void setLinkColor(TextView infoTextView, int linkColor) {
        infoTextView.setLinkTextColor(linkColor);
    }

    /**
     * The body is limited to six lines. The ellipsis text is a fixed prefix followed by a
     * translated label. The color span starts at index 3, so the first three characters keep the
     * normal text color and the rest uses feed_seemore_color.
     */
    protected void bindEllipsableText(TextViewEllipsable textView, Story story) {
        int maxLines = 6;
        textView.setMaxLines(maxLines);
        bindEllipsableBody(textView, story.getText(), story);
        String ellipsisStr = strings.StringDecoder.decode(-9119863990502699664L) +
                LanguageManager.translate(strings.StringDecoder.decode(-9119864011977536144L));
        SpannableString spannable = new SpannableString(ellipsisStr);
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(
                activity.getResources().getColor(R.color.feed_seemore_color));
        spannable.setSpan(foregroundSpan, 3, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setEllipsis(spannable, 0);
    }

    protected void setTextColorValue(TextView infoTextView, int textColor) {
        infoTextView.setTextColor(textColor);
    }

    protected void setTypefaceValue(TextView infoTextView, Typeface typeface) {
        infoTextView.setTypeface(typeface);
    }

    /**
     * Plain text is normalized and its URLs linkified when the category is neither type-one nor
     * type 4 and the text contains neither of two marker strings. Otherwise the text goes through
     * trailing-break trimming, stripping, normalization and Html.fromHtml with HtmlTagHandler.
     */
    protected void bindText(TextView textView, String text, Story story) {
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            Spanned spanned;
            if (!AppUtils.isTypeOne(story.getCategoryType()) && story.getCategoryType() != 4
                    && !text.contains(strings.StringDecoder.decode(-9119863960437928592L))
                    && !text.contains(strings.StringDecoder.decode(-9119863973322830480L))) {
                String normalized = AppUtils.normalizeMarkup(text);
                spanned = AppUtils.linkifyUrls(new SpannableString(normalized));
            } else {
                spanned = Html.fromHtml(AppUtils.normalizeMarkup(AppUtils.stripHtml(AppUtils.trimTrailingBreaks(text))),
                        null, new HtmlTagHandler());
            }
            // The spanned text is wrapped by Analytics before display, and selection and link taps
            // are enabled.
            textView.setText(new Analytics(activity, loginUser, spanned).getText());
            textView.setTextIsSelectable(true);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Same choice as bindText, but without linkifying. Both paths first replace one fixed string
     * with another, and the HTML result is set as a spannable buffer.
     */
    protected void bindEllipsableBody(TextViewEllipsable textView, String text, Story story) {
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            if (!AppUtils.isTypeOne(story.getCategoryType()) && story.getCategoryType() != 4
                    && !text.contains(strings.StringDecoder.decode(-9119863853063746192L))
                    && !text.contains(strings.StringDecoder.decode(-9119863865948648080L))) {
                textView.setText(text.replace(strings.StringDecoder.decode(-9119863883128517264L),
                        strings.StringDecoder.decode(-9119863913193288336L)));
            } else {
                textView.setText(Html.fromHtml(AppUtils.normalizeMarkup(AppUtils.stripHtml(AppUtils.trimTrailingBreaks(
                        text.replace(strings.StringDecoder.decode(-9119863921783222928L),
                                strings.StringDecoder.decode(-9119863951847994000L))))),
                        null, new HtmlTagHandler()), TextView.BufferType.SPANNABLE);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the action row. It computes one permission flag per action, counts the granted ones
     * to decide whether labels fit, and then adds items in a fixed display order.
     */
    protected void bindActions(Story story, ActionsView actionsLayout,
            boolean confirmationEnabled, boolean voteEnabled, boolean reactionsEnabled,
            boolean commentsEnabled, boolean attachmentsEnabled,
            boolean forceAttachmentsEnabled, int mode, boolean noShareAction) {
        // The view is cleared and shown on each bind, which undoes any earlier hiding by
        // hideActionsIfDisabled or by the mode check below.
        actionsLayout.removeAllViews();
        actionsLayout.setVisibility(View.VISIBLE);
        // The company area is looked up by the group id as a string, and the category by id and
        // type. Either may be null.
        CompanyArea companyArea = listener.getCompanyArea(String.valueOf(story.getGroupId()));
        Category category = listener.getCategory(story.getCategoryId(), story.getCategoryType());
        // Confirmation needs a known area, a non-informative and non-cancelled event, and either a
        // time before the confirmation limit or an existing confirmation. For example, a story
        // past the limit that is already confirmed still shows the button in its confirmed state.
        boolean confirmationPermission = confirmationEnabled
                && companyArea != null && !story.isEventInformative()
                && story.getCancelled() != 1
                && (!story.isAfterEventConfirmationLimitDate() || story.getConfirmed() == 1);
        // A missing area allows voting. A present area must allow both comments and interaction.
        boolean votePermission = voteEnabled
                && (companyArea == null || (companyArea.isInteractiveComment() && companyArea.isInteractiveEnabled()));
        // Like needs a known area, and the user config is checked both directly and inside
        // isInteractiveEnabled.
        boolean likePermission = companyArea != null
                && loginUser.getConfig().isInteractiveEnabled()
                && isInteractiveEnabled(companyArea, category)
                && companyArea.isInteractiveLike()
                && !story.isPrivate();
        boolean reactionsPermission = reactionsEnabled
                && isInteractiveEnabled(companyArea, category)
                && isReactionEnabled(companyArea, category)
                && !story.isInformativeNote() && !story.isPrivate();
        boolean commentsPermission = commentsEnabled
                && isInteractiveEnabled(companyArea, category)
                && isCommentEnabled(companyArea, category)
                && !story.isInformativeNote() && !story.isPrivate();
        // forceAttachmentsEnabled skips the author, category 1, admin and private checks. Otherwise
        // the viewer can't attach to their own story.
        boolean attachmentsPermission = attachmentsEnabled
                && (forceAttachmentsEnabled ||
                (!TextUtils.equals(story.getUserId(), loginUser.getId()) && story.getCategoryType() != 1
                        && !story.isAdmin() && !story.isPrivate()));
        // Favourite is always granted, so it always adds one to the count and one item to the row.
        boolean favoritePermission = true;
        // Share needs a known area that allows sharing, a user with interaction available, a
        // non-private story, and noShareAction false.
        boolean sharePermission = !noShareAction
                && loginUser.isInteractiveAvailable()
                && companyArea != null && companyArea.isInteractiveShare()
                && !story.isPrivate();

        // Stories without an author in category 6 or 7 never get attachments, even when
        // attachments are forced.
        if (TextUtils.isEmpty(story.getUserId())) {
            if (story.getCategoryType() == 7 || story.getCategoryType() == 6) {
                attachmentsPermission = false;
            }
        }
        // In modes 6 and 7, a manually validated story that is not yet valid hides the row, but
        // the items are still built and populated.
        if (mode == 6
                || mode == 7) {
            if (story.isManualValidation() && !story.isValid()) {
                actionsLayout.setVisibility(View.GONE);
            }
        }

        // The count starts at 1, so labels show only when at most three actions are granted. For
        // example, like, comment and favourite give 4, which is fixedSize; adding share gives 5,
        // which is icons only.
        int actionsCount = 1;
        // Each Boolean is auto-unboxed. The count does not depend on the display order used below.
        for (Boolean param :
                Arrays.asList(confirmationPermission, votePermission, likePermission,
                        reactionsPermission, commentsPermission, attachmentsPermission,
                        favoritePermission, sharePermission)) {
            if (param) {
                actionsCount++;
            }
        }
        // With few actions there is room to show text labels
        boolean fixedSize = actionsCount <= 4;
        ArrayList<ActionsView.ActionItem> actionItems = new ArrayList<>();

        // The display order is confirmation, vote, like, reaction, comment, share, favourite,
        // attachments, which differs from the order used for counting.
        if (confirmationPermission) {
            actionItems.add(confirmationAction(fixedSize, story));
        }
        if (votePermission) {
            actionItems.add(voteAction(story.getCategoryType() == 4, fixedSize, story));
        }
        if (likePermission) {
            actionItems.add(likeAction(fixedSize, story));
        }
        if (reactionsPermission) {
            actionItems.add(reactionAction(fixedSize, story));
        }
        if (commentsPermission) {
            actionItems.add(commentAction(fixedSize, story));
        }
        if (sharePermission) {
            actionItems.add(shareAction(mode, story));
        }
        if (favoritePermission) {
            actionItems.add(favouriteAction(story));
        }
        if (attachmentsPermission) {
            actionItems.add(attachmentAction(story));
        }
        actionsLayout.populate(actionItems);
    }

    protected void setVisibilityValue(View view, int visible) {
        view.setVisibility(visible);
    }

    /**
     * The whole block is hidden for finished category-type-4 stories, and also when there is no
     * URL, no document URL and no documents. Otherwise the URL and document chips are each shown
     * only if they have data, with a dark blue background tint and a dark grey icon tint.
     */
    protected void bindAttachments(LinearLayout container,
            LinearLayout urlContainer, ImageView urlIcon,
            LinearLayout documentContainer, ImageView documentIcon, Story story) {
        if (story.getCategoryType() == 4 && story.getFinished() == 1) {
           container.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(story.getUrl())
                && TextUtils.isEmpty(story.getDocumentUrl()) && story.getDocuments().isEmpty()) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(story.getUrl())) {
                urlContainer.setVisibility(View.VISIBLE);
                urlContainer.getBackground().setColorFilter(activity.getResources()
                        .getColor(R.color.dark_blue), PorterDuff.Mode.SRC_ATOP);
                // Both chips open the disabled dialog instead of their target.
                urlContainer.setOnClickListener(view -> onUrlClick(story, view));
                urlIcon.setColorFilter(ContextCompat.getColor(activity, R.color.dark_grey), PorterDuff.Mode.SRC_ATOP);
            } else {
                urlContainer.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(story.getDocumentUrl()) || !story.getDocuments().isEmpty()) {
                documentContainer.setVisibility(View.VISIBLE);
                documentContainer.getBackground().setColorFilter(activity.getResources()
                        .getColor(R.color.dark_blue), PorterDuff.Mode.SRC_ATOP);
                documentContainer.setOnClickListener(view -> onDocumentClick(story, view));
                documentIcon.setColorFilter(ContextCompat.getColor(activity, R.color.dark_grey), PorterDuff.Mode.SRC_ATOP);
            } else {
                documentContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows additional info in one of two forms. With no URL and no document list, only a document
     * URL can exist, because the URL is already empty in this branch, so a single-item view is
     * added or the container is just cleared. Otherwise the info is built with the URL and the
     * document list as multiple entries.
     */
    protected void bindAdditionalInfo(LinearLayout container, Story story) {
        if (TextUtils.isEmpty(story.getUrl()) && story.getDocuments().isEmpty()) {
            if (!TextUtils.isEmpty(story.getUrl()) || !TextUtils.isEmpty(story.getDocumentUrl())) {
                container.removeAllViews();
                container.addView(new AdditionalInfoView(activity, new AdditionalInfo(story.getUrl(),
                        story.getDocumentTitle(), story.getDocumentUrl()), this, true, true));
            } else {
                container.removeAllViews();
            }
        } else {
            container.removeAllViews();
            AdditionalInfo info = new AdditionalInfo(story.getUrl(),
                    story.getDocumentTitle(), story.getDocumentUrl());
            info.setMultipleAdditionalInfo(story.getUrl(), story.getDocuments());
            container.addView(new AdditionalInfoView(activity, info, this,
                    true, true));
        }
    }

    /**
     * Runs only when bindMedia found no media for this story. A shared post takes priority over
     * link previews. When there is none, the first token extracted from the text gets a preview.
     */
    protected void bindSharedPost(RelativeLayout container, TextView infoTextView, Story story, boolean hasImage) {
        if (!hasMedia) {
            ArrayList<String> listAux = AppUtils.extractTokens(story.getText());
            Story descStory = story.getSharedPost();
            if (descStory != null) {
                container.removeAllViews();
                MediaPost mediaPost = new MediaPost(activity);
                mediaPost.setStory(story.getSharedPost(), null);
                container.addView(mediaPost);
            } else if (listAux.size() > 0) {
                ResponsePreview preview = listener.getPreview(listAux.get(0));
                container.removeAllViews();
                MediaPost mediaPost = new MediaPost(activity);
                // strume is the story text with trailing characters trimmed, used to check whether
                // the text is nothing but the first token.
                String strume =
                        AppUtils.trimEnd(story.getText().subSequence(0, story.getText().length())).toString();
                // When the text is only that token (for example a lone link followed by spaces),
                // the info text is hidden. A media-extension link also hides the preview's own
                // text.
                if (!TextUtils.isEmpty(listAux.get(0)) && listAux.get(0).equals(strume)) {
                    if (AppUtils.isMediaExtension(listAux.get(0))) {
                        mediaPost.hideText();
                    }
                    infoTextView.setVisibility(View.GONE);
                } else {
                    infoTextView.setVisibility(View.VISIBLE);
                }

                mediaPost.setLifecycle(listener.getLifecycle());
                View.OnClickListener linkListener = null;
                // The tap handler is set only when hasImage is false. hasImage is also passed as
                // the first bindItem argument, where bindMedia passes enableInteractions.
                if (!hasImage) {
                    linkListener = view -> onListLinkClick(listAux, view);
                }
                mediaPost.bindItem(hasImage,
                        new PreviewOption(listAux.get(0), preview, this,
                                false, linkListener));
                container.addView(mediaPost);
            }
        }
    }

    /**
     * Results are shown only after the viewer has voted, as three options in a fixed order (like,
     * indifferent, no-like) with their counts. Otherwise the container is just cleared.
     */
    protected void bindVotes(LinearLayout votesContainer, Story story) {
        if (story.getVoted() == 1) {
            ArrayList<VoteOption> options = new ArrayList<>();
            options.add(new VoteOption(
                    R.drawable.si_ya, story.getNumberVotesLike()));
            options.add(new VoteOption(
                    R.drawable.indiferente_me, story.getNumberVotesIndifferent()));
            options.add(new VoteOption(
                    R.drawable.no_ya, story.getNumberVotesNoLike()));
            votesContainer.removeAllViews();
            votesContainer.addView(new VoteListView(activity, options));
        } else {
            votesContainer.removeAllViews();
        }
    }
}
