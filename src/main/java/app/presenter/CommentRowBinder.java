/*
 * Fills one recycled comment row from a Comment. It picks one of three layouts: a comment deleted
 * by its poster (shown in full only to that poster), a blocked comment, or a normal comment.
 * bindDeletedComment is a separate path that tints the body by entry type. bindComment must call
 * bindMedia before bindMediaPreview, because a link preview is only built while hasMedia is false,
 * and the link it returns hides comment text that is nothing but that link. Row, name, avatar and
 * reply clicks all go to CommentActions. Span clicks and text submits arrive through this binder's
 * listener methods and are forwarded there too.
 */
package app.presenter;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import analytics.Analytics;

import app.video.VideoPlayerView;

import app.util.AppLogger;
import app.util.ClickableLinkSpan;
import app.util.DateUtils;
import app.util.ImageRequests;
import app.util.ImageUrls;
import app.util.LanguageManager;
import com.valtevel.woworker.utils.ViewUtils;

import app.media.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

import app.share.popup.PreviewOption;
import app.share.popup.TextSubmitListener;

import app.dialogs.DialogUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

class CommentRowBinder implements ClickableLinkSpan.OnSpanClickListener, TextSubmitListener {

    private static final String tag = strings.StringDecoder.decode(-9119896529174934160L);

    /**
     * Compared with each comment's user id to split the poster's own comments from other people's,
     * and its company id is used when building video thumbnail URLs.
     */
    private final ResponseLogin currentSession;
    private Activity context;
    /**
     * Supplies the availability flag and the download-disabled flags for media in every row this
     * binder fills.
     */
    private Story story;
    private CommentViewHolder holder;
    private ImageLoader imageLoader;
    private CommentActions commentActions;
    /**
     * The last link-preview MediaPost built by bindMediaPreview; bindMedia uses a local variable
     * of the same name, not this field.
     */
    private MediaPost mediaPost;
    /**
     * Set to true by bindMedia when a comment has images or videos, and nothing here sets it back
     * to false. Once such a comment is bound, later binds through this instance skip link
     * previews.
     */
    private boolean hasMedia = false;

    /**
     * The first link token found by the latest bindMediaPreview call, or its default when no
     * preview was built. It is compared with the trimmed comment text to decide whether the text
     * line is redundant.
     */
    private String lastPreviewText = strings.StringDecoder.decode(-9119895373828731536L);

    /**
     * context is later cast to AppCompatActivity (for the preview lifecycle) and to BaseActivity
     * (for the blocked dialog), so it must be both when those paths run.
     */
    public CommentRowBinder(Activity context,
                            CommentViewHolder holder,
                            ImageLoader imageLoader,
                            CommentActions commentActions,
                            ResponseLogin currentSession,
                            Story story) {
        this.context = context;
        this.holder = holder;
        this.imageLoader = imageLoader;
        this.commentActions = commentActions;
        this.currentSession = currentSession;
        this.story = story;
    }

    /**
     * Rebuilds the whole row on every call because the holder may still carry views, backgrounds
     * and listeners from another comment. Each branch sets the visibility it needs, and every path
     * ends in applyMargins.
     */
    public void bindComment(Comment comment) {

        // Clears old media and restores the default rounded background, which bindDeletedComment
        // may have replaced with a tinted shape.
        holder.mediaContainer.removeAllViews();
        holder.bodyLayout.setBackgroundResource(R.drawable.rounded_bottom_background);

        if (comment.isDeletedByOp()) {
            // Only the poster of a deleted comment still sees its content, with a translated
            // notice in the edit-date line; everyone else gets the italic placeholder in the else
            // branch.
            if (comment.getUserId().equals(currentSession.getId())) {
                holder.nameText.setText(comment.completeName());
                holder.headerLayout.setVisibility(View.VISIBLE);

                imageLoader.forView(holder.avatarImage).load(ImageUrls.build(comment.getUserImage(),
                        strings.StringDecoder.decode(-9119895378123698832L)), true, true);

                // Removing the row listener keeps a recycled row from opening menus for a comment
                // that no longer exists.
                holder.rootLayout.setOnClickListener(null);

                holder.editDateText.setVisibility(View.VISIBLE);
                holder.editDateText.setText(LanguageManager.translate(strings.StringDecoder.decode(-9119895403893502608L)));

                if (comment.getReactionImage() != null) {
                    // Skips the reaction image load when there is no context, which leaves the
                    // image in whatever state it already had.
                    if (context != null) {
                        holder.reactionImage.setVisibility(View.VISIBLE);
                        ImageRequests
                                .with(context.getApplicationContext())
                                .load(comment.getReactionImage())
                                .into(holder.reactionImage);
                    }
                } else {
                    holder.reactionImage.setVisibility(View.GONE);
                }

                // bindMedia must run first: bindMediaPreview only builds a preview while hasMedia
                // is still false.
                bindMedia(comment);
                lastPreviewText = bindMediaPreview(comment);
                holder.dateText.setText(DateUtils.formatUtcDate(comment.getDateUtc()));
                holder.commentText.reset();
                if (!TextUtils.isEmpty(comment.getComment())) {
                    // Trailing whitespace is trimmed before comparing. A comment that is only one
                    // URL plus trailing spaces equals the preview link, so the text line is hidden
                    // and the preview card stands in for it.
                    String comentario = AppUtils.trimEnd(comment.getComment().subSequence(0, comment.getComment().length())).toString();
                    if (!TextUtils.isEmpty(lastPreviewText) && lastPreviewText.equals(comentario)) {
                        holder.commentText.setVisibility(View.GONE);
                    } else {
                        holder.commentText.setVisibility(View.VISIBLE);
                        // Text passes through normalizeMarkup, then linkifyUrls, then the
                        // Analytics wrapper, whose getText result is what the view shows.
                        String comentarioBold = AppUtils.normalizeMarkup(comment.getComment());
                        SpannableString ss = new SpannableString(comentarioBold);
                        Analytics analytics = new Analytics(context, currentSession, AppUtils.linkifyUrls(ss));
                        holder.commentText.setText(new SpannableString(analytics.getText()));
                        holder.commentText.setLinkTextColor(AppUtils.primaryColor);
                        holder.commentText.setPadding(0, 0, 0, ViewUtils.dpToPx(10));
                    }
                } else {
                    holder.commentText.setVisibility(View.GONE);
                }

                // Runs even when the text view was hidden above, so the link and selection setup
                // always matches the current text.
                Linkify.addLinks(holder.commentText, Linkify.ALL);
                holder.commentText.setTextIsSelectable(true);
                holder.commentText.setMovementMethod(LinkMovementMethod.getInstance());
                // Passes this binder as the listener along with the comment's mentions.
                ViewUtils.attachDateMaskWithValues(context, holder.commentText, this, comment.getMentions());

                // Both branches hide the action line, reply button and favourite icon. Only the
                // bottom margin differs: 5dp under child replies and 0dp under top-level comments.
                if (comment.isCommentChild()) {
                    holder.actionsLayoutText.setVisibility(View.GONE);
                    holder.replyButton.setVisibility(View.GONE);
                    holder.favouriteIcon.setVisibility(View.GONE);
                    LinearLayout.LayoutParams lp =
                            (LinearLayout.LayoutParams) holder.commentText.getLayoutParams();
                    lp.bottomMargin = ViewUtils.dpToPx(5);
                    holder.commentText.setLayoutParams(lp);
                } else {
                    holder.actionsLayoutText.setVisibility(View.GONE);
                    holder.replyButton.setVisibility(View.GONE);
                    holder.favouriteIcon.setVisibility(View.GONE);
                    LinearLayout.LayoutParams lp =
                            (LinearLayout.LayoutParams) holder.commentText.getLayoutParams();
                    lp.bottomMargin = ViewUtils.dpToPx(0);
                    holder.commentText.setLayoutParams(lp);
                }

            } else {
                // Other viewers get no header, avatar, reaction or edit line, only a translated
                // italic placeholder and no row click.
                holder.nameText.setVisibility(View.GONE);
                holder.dateText.setVisibility(View.GONE);
                holder.commentText.setVisibility(View.VISIBLE);
                holder.headerLayout.setVisibility(View.GONE);

                SpannableString ss = new SpannableString(LanguageManager.translate(strings.StringDecoder.decode(-9119895515562652304L)));
                // Italic and the italic-text colour cover the whole placeholder, from 0 to its
                // length.
                ss.setSpan(new StyleSpan(Typeface.ITALIC), 0, ss.length(), 0);
                ss.setSpan(new ForegroundColorSpan(
                                context.getResources().getColor(R.color.comment_italic_text)),
                        0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.commentText.setText(ss);

                holder.commentText.setLinkTextColor(AppUtils.primaryColor);

                holder.actionsLayoutText.setVisibility(View.GONE);
                holder.replyButton.setVisibility(View.GONE);
                holder.favouriteIcon.setVisibility(View.GONE);
                holder.avatarImage.setVisibility(View.GONE);
                holder.reactionImage.setVisibility(View.GONE);
                holder.editDateText.setVisibility(View.GONE);
                holder.rootLayout.setOnClickListener(null);
            }
        } else if (comment.isBlocked()) {
            holder.nameText.setVisibility(View.GONE);
            holder.dateText.setVisibility(View.GONE);
            holder.commentText.setVisibility(View.VISIBLE);
            holder.headerLayout.setVisibility(View.GONE);

            // The blocked notice is three parts joined in order: a translated first line, a fixed
            // middle part and a translated last line.
            String line1 = LanguageManager.translate(strings.StringDecoder.decode(-9119895610051932816L));
            String line2 = strings.StringDecoder.decode(-9119895700246246032L);
            String line3 = LanguageManager.translate(strings.StringDecoder.decode(-9119895708836180624L));

            SpannableString ss = new SpannableString(line1 + line2 + line3);
            ss.setSpan(new StyleSpan(Typeface.ITALIC), 0, ss.length(), 0);
            ss.setSpan(new ForegroundColorSpan(
                            context.getResources().getColor(R.color.comment_italic_text)),
                    0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The underline starts at the character count of a separately translated string, not
            // at line1's length, and runs to the end of the joined text.
            ss.setSpan(new UnderlineSpan(),
                    LanguageManager.translate(strings.StringDecoder.decode(-9119895751785853584L)).length(),
                    ss.length(),
                    0);
            holder.commentText.setText(ss);
            holder.commentText.setLinkTextColor(AppUtils.primaryColor);

            holder.actionsLayoutText.setVisibility(View.GONE);
            holder.replyButton.setVisibility(View.GONE);
            holder.favouriteIcon.setVisibility(View.GONE);
            holder.avatarImage.setVisibility(View.GONE);
            holder.reactionImage.setVisibility(View.GONE);
            holder.editDateText.setVisibility(View.GONE);
            // Tapping anywhere on a blocked row opens the message dialog in onBlockedClick.
            holder.rootLayout.setOnClickListener(this::onBlockedClick);
        } else {
            // Turns name, date, avatar and header back on, since the deleted and blocked branches
            // may have hidden them on this recycled row.
            holder.nameText.setText(comment.completeName());
            holder.nameText.setVisibility(View.VISIBLE);
            holder.dateText.setVisibility(View.VISIBLE);
            holder.avatarImage.setVisibility(View.VISIBLE);
            holder.headerLayout.setVisibility(View.VISIBLE);
            imageLoader.forView(holder.avatarImage).load(ImageUrls.build(comment.getUserImage(),
                    strings.StringDecoder.decode(-9119895841980166800L)), true, true);

            // Whether to show availability is decided by the story's flag, but the icon comes from
            // the comment's own availability value. If no drawable is found, the view's visibility
            // is left unchanged.
            if (story.getUserAvailability() != 0) {
                Drawable availabilityDrawable = ViewUtils
                        .loadDrawable(context, comment.getUserAvailability());
                if (availabilityDrawable != null) {
                    holder.availabilityImage.setVisibility(View.VISIBLE);
                    imageLoader.forView(holder.availabilityImage).setDrawable(availabilityDrawable);
                }
            } else {
                holder.availabilityImage.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(comment.getEditDate())) {
                holder.editDateText.setVisibility(View.VISIBLE);
                // Builds the edit label from two translated labels, fixed separators and the same
                // edit date formatted with two different patterns.
                holder.editDateText.setText(LanguageManager.translate(strings.StringDecoder.decode(-9119895867749970576L)) +
                        strings.StringDecoder.decode(-9119895910699643536L) +
                        DateUtils.format(comment.getEditDate(),
                                strings.StringDecoder.decode(-9119895919289578128L)) +
                        strings.StringDecoder.decode(-9119895966534218384L) +
                        LanguageManager.translate(strings.StringDecoder.decode(-9119895975124152976L)) +
                        strings.StringDecoder.decode(-9119895988009054864L) +
                        DateUtils.format(comment.getEditDate(),
                                strings.StringDecoder.decode(-9119895996598989456L)));

            } else {
                holder.editDateText.setVisibility(View.GONE);
                // Clearing the text keeps an earlier comment's edit label from returning if the
                // view is shown again.
                holder.editDateText.setText(strings.StringDecoder.decode(-9119896022368793232L));
            }

            // On the poster's own comment, a row tap opens the comment menu and name/avatar taps
            // do nothing. On other people's comments, a row tap goes through the permission check
            // in onLikeClick and name/avatar taps open the profile.
            if (currentSession.getId().equals(comment.getUserId())) {
                holder.rootLayout.setOnClickListener(view -> onEditClick(comment, view));
                holder.nameText.setOnClickListener(null);
                holder.avatarImage.setOnClickListener(null);
            } else {
                holder.rootLayout.setOnClickListener(view -> onLikeClick(comment, view));
                holder.nameText.setOnClickListener(view -> onUserClick(comment, view));
                holder.avatarImage.setOnClickListener(view -> onUserNameClick(comment, view));
            }

            if (comment.getReactionImage() != null) {
                holder.reactionImage.setVisibility(View.VISIBLE);

                if (context != null) {
                    ImageRequests
                            .with(context.getApplicationContext())
                            .load(comment.getReactionImage())
                            .into(holder.reactionImage);
                }

            } else {
                holder.reactionImage.setVisibility(View.GONE);
            }

            bindMedia(comment);
            lastPreviewText = bindMediaPreview(comment);
            holder.dateText.setText(DateUtils.formatUtcDate(comment.getDateUtc()));
            holder.commentText.reset();
            if (!TextUtils.isEmpty(comment.getComment())) {
                String comentario = AppUtils.trimEnd(comment.getComment().subSequence(0, comment.getComment().length())).toString();
                if (!TextUtils.isEmpty(lastPreviewText) && lastPreviewText.equals(comentario)) {
                    holder.commentText.setVisibility(View.GONE);
                } else {
                    holder.commentText.setVisibility(View.VISIBLE);
                    String comentarioBold = AppUtils.normalizeMarkup(comment.getComment());
                    SpannableString ss = new SpannableString(comentarioBold);
                    Analytics analytics = new Analytics(context, currentSession, AppUtils.linkifyUrls(ss));
                    holder.commentText.setText(new SpannableString(analytics.getText()));
                    holder.commentText.setLinkTextColor(AppUtils.primaryColor);
                    holder.commentText.setPadding(0, 0, 0, ViewUtils.dpToPx(10));
                }
            } else {
                holder.commentText.setVisibility(View.GONE);
            }

            Linkify.addLinks(holder.commentText, Linkify.ALL);
            holder.commentText.setTextIsSelectable(true);
            holder.commentText.setMovementMethod(LinkMovementMethod.getInstance());
            ViewUtils.attachDateMaskWithValues(context, holder.commentText, this, comment.getMentions());

            if (comment.isFavourite()) {
                holder.favouriteIcon.setVisibility(View.VISIBLE);
                // Tints the icon with the app's primary colour on top of its drawable.
                holder.favouriteIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            } else {
                holder.favouriteIcon.setVisibility(View.GONE);
            }

            // bindReplyClick forces the reply button visible, so it has to run before the child
            // and permission checks below, which may hide it again.
            bindReplyClick(comment);

            if (comment.isCommentChild()) {
                holder.actionsLayoutText.setVisibility(View.GONE);
                holder.replyButton.setVisibility(View.GONE);
                LinearLayout.LayoutParams lp =
                        (LinearLayout.LayoutParams) holder.commentText.getLayoutParams();
                lp.bottomMargin = ViewUtils.dpToPx(5);
                holder.commentText.setLayoutParams(lp);
            } else {
                // The actions line shows only when interaction is enabled and the user can either
                // comment, or can react on an actionable item. onLikeClick uses the same test.
                if ((commentActions.isInteractionEnabled() && commentActions.canComment()) ||
                        (commentActions.isInteractionEnabled() && commentActions.canReact() && commentActions.isActionable())) {
                    holder.actionsLayoutText.setVisibility(View.VISIBLE);
                } else {
                    holder.actionsLayoutText.setVisibility(View.GONE);
                    holder.replyButton.setVisibility(View.GONE);
                }
                LinearLayout.LayoutParams lp =
                        (LinearLayout.LayoutParams) holder.commentText.getLayoutParams();
                lp.bottomMargin = ViewUtils.dpToPx(0);
                holder.commentText.setLayoutParams(lp);
            }
        }

        applyMargins(comment);
    }

    /**
     * Renders a deleted entry in place of a comment. Entry types 7 and 6 get a solid fill; for any
     * other type the body keeps whatever background it already had. Views this method does not
     * touch, such as the reply button, favourite icon and name visibility, also keep their
     * previous state.
     */
    public void bindDeletedComment(Comment comment, final int entryTypeId) {
        holder.mediaContainer.removeAllViews();

        GradientDrawable shape = null;

        if (7 == entryTypeId) {
            // A gradient whose start and end colours are the same draws as one flat colour.
            shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{context.getResources().getColor(R.color.comment_entry_type7),
                            context.getResources().getColor(R.color.comment_entry_type7)});
        } else if (6 == entryTypeId) {
            shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{context.getResources().getColor(R.color.comment_entry_type6),
                            context.getResources().getColor(R.color.comment_entry_type6)});
        }

        if (shape != null) {
            shape.setShape(GradientDrawable.RECTANGLE);
            // Adds a 1dp border in the stroke colour at 20% alpha and 4dp rounded corners.
            shape.setStroke(ViewUtils.dpToPx(1),
                    AppUtils.withAlpha(ContextCompat.getColor(context, R.color.comment_entry_stroke),
                            0.2f));
            shape.setCornerRadius(ViewUtils.dpToPx(4));
            holder.bodyLayout.setBackground(shape);
        }


        // The header shows a translated label instead of the author's name.
        holder.nameText.setText(LanguageManager.translate(strings.StringDecoder.decode(-9119896030958727824L)));
        holder.dateText.setText(DateUtils.formatUtcDate(comment.getDateUtc()));
        holder.commentText.setVisibility(View.VISIBLE);
        // The raw comment text is set with no markup, link or mention processing.
        holder.commentText.setText(comment.getComment());
        holder.commentText.setLinkTextColor(AppUtils.primaryColor);

        holder.actionsLayoutText.setVisibility(View.GONE);
        holder.avatarImage.setVisibility(View.GONE);
        holder.reactionImage.setVisibility(View.GONE);
        holder.editDateText.setVisibility(View.GONE);
        holder.rootLayout.setOnClickListener(null);
    }

    /**
     * Builds fresh layout params on each call. Child replies are indented 44dp on the left against
     * 12dp for top-level comments; both get 12dp on the right and 6dp above and below.
     */
    private void applyMargins(Comment comment) {
        if (comment.isCommentChild()) {
            LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rootLayoutParams.setMargins(ViewUtils.dpToPx(44),
                    ViewUtils.dpToPx(6),
                    ViewUtils.dpToPx(12),
                    ViewUtils.dpToPx(6));
            holder.rootLayout.setLayoutParams(rootLayoutParams);
        } else {
            LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            rootLayoutParams.setMargins(ViewUtils.dpToPx(12),
                    ViewUtils.dpToPx(6),
                    ViewUtils.dpToPx(12),
                    ViewUtils.dpToPx(6));

            holder.rootLayout.setLayoutParams(rootLayoutParams);
        }
    }

    /**
     * The reply button's handler, onOptionsClick, opens the comment menu for the poster's own
     * comments and the options list for anyone else's.
     */
    private void bindReplyClick(Comment comment) {
        holder.replyButton.setVisibility(View.VISIBLE);
        holder.replyButton.setOnClickListener(view -> onOptionsClick(comment, view));
    }

    /**
     * Images take precedence over videos, and at most one media view is added. For images, the
     * sized list is used when it is non-empty, otherwise the plain image list. Video rows show
     * only the comment's single video from getVideo, even if getVideos holds more than one.
     */
    private void bindMedia(Comment comment) {
        if (comment.getImages() != null && comment.getImages().size() > 0) {
            hasMedia = true;
            holder.mediaContainer.removeAllViews();
            MediaPost mediaPost = new MediaPost(context);
            mediaPost.setIsDownloadDisabled(story.getDownloadDisabled());
            if (comment.getImagesSizes().size() > 0) {
                mediaPost.setMedia(comment.getImagesSizes(), false);
            } else {
                mediaPost.setMedia(comment.getImages(), false);
            }
            holder.mediaContainer.addView(mediaPost);
        } else {
            if (comment.getVideos() != null && comment.getVideos().size() > 0) {
                hasMedia = true;
                holder.mediaContainer.removeAllViews();

                VideoPlayerView videoPlayerView = new VideoPlayerView(context);

                if (context != null) {
                    // The same placeholder drawable is shown while the thumbnail loads and when it
                    // fails.
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.placeholder_comment_image)
                            .error(R.drawable.placeholder_comment_image);

                    ImageRequests
                            .with(context.getApplicationContext())
                            .applyDefaultRequestOptions(options)
                            .load(AppUtils.buildFileName(comment.getVideo().getUrl(),
                                    currentSession.getCompany().getId()))
                            .into(videoPlayerView.getThumbnail());
                }

                videoPlayerView.reset();
                videoPlayerView.setSource(comment.getVideo().getPreviewUrl(), comment.getVideo().getMimeType());
                holder.mediaContainer.addView(videoPlayerView);
                videoPlayerView.setActiveDownload(!story.isDownloadDisabled());
                // Pressing play hands the full video URL to CommentActions instead of playing
                // inline.
                videoPlayerView.setPlayerListener(() -> commentActions.playVideo(comment.getVideo().getUrl()));
            }
        }
    }

    /**
     * Returns the first token extracted from the comment text. When the row has media or no token
     * is found, it returns the default value instead, and the media container is left as it is.
     */
    private String bindMediaPreview(Comment comment) {
        String lastPreviewLink = strings.StringDecoder.decode(-9119896026663760528L);

        if (!hasMedia) {
            ArrayList urls = AppUtils.extractTokens(comment.getComment());

            if (urls.size() > 0) {
                lastPreviewLink = (String) urls.get(0);
                // The preview data comes synchronously from CommentActions for the first token
                // only; later tokens are ignored.
                ResponsePreview preview = commentActions.getPreview((String) urls.get(0));

                holder.mediaContainer.removeAllViews();
                mediaPost = new MediaPost(context);

                String comentario = AppUtils.trimEnd(comment.getComment().subSequence(0, comment.getComment().length())).toString();
                if (!TextUtils.isEmpty(lastPreviewLink) && lastPreviewLink.equals(comentario)) {
                    // Hides the card's own text when the comment is nothing but the link, matching
                    // the hidden comment line in bindComment.
                    mediaPost.hideText();
                }

                // Ties the preview card to the host activity's lifecycle, which requires context
                // to be an AppCompatActivity.
                mediaPost.setLifecycle(((AppCompatActivity) context).getLifecycle());
                mediaPost.bindItem(false,
                        new PreviewOption((String) urls.get(0),
                                preview,
                                this,
                                false,
                                view -> openPreviewLink(urls, view)));
                holder.mediaContainer.addView(mediaPost);
            }
        }

        return lastPreviewLink;
    }

    /**
     * Does nothing when the permission test fails, so row taps on other people's comments are
     * silently ignored.
     */
    private void onLikeClick(Comment comment, View view) {
        if ((commentActions.isInteractionEnabled() && commentActions.canComment()) ||
                (commentActions.isInteractionEnabled() && commentActions.canReact() && commentActions.isActionable())) {
            commentActions.showCommentOptions(view, comment);
        }
    }

    /**
     * Anchors the menu at the avatar, not at the tapped view.
     */
    private void onEditClick(Comment comment, View view) {
        commentActions.showCommentMenu(holder.avatarImage, comment);
    }

    private void onBlockedClick(View view) {
        // Requires context to be a BaseActivity; the title comes from a fixed string and the
        // message is translated.
        DialogUtils.showMessageAlert((BaseActivity) context,
                strings.StringDecoder.decode(-9119896434685653648L),
                LanguageManager.translate(strings.StringDecoder.decode(-9119896438980620944L)));

    }

    /**
     * Always anchors at the reply button, whichever view was tapped.
     */
    private void onOptionsClick(Comment comment, View view) {
        if (currentSession.getId().equals(comment.getUserId())) {
            commentActions.showCommentMenu(holder.replyButton, comment);
        } else {
            commentActions.showCommentOptions(holder.replyButton, comment);
        }
    }

    /**
     * Both the name and the avatar tap open the profile with the same id and name parts.
     */
    private void onUserClick(Comment comment, View view) {
        commentActions.openUserProfile(comment.getUserId(), comment.getUserName(), comment.getUserLastName());
    }

    private void onUserNameClick(Comment comment, View view) {
        commentActions
                .openUserProfile(comment.getUserId(), comment.getUserName(), comment.getUserLastName());
    }

    /**
     * Links containing a fixed marker string go to openExternalMedia. Any other link is sent to an
     * Intent built with a fixed action and the link as its data. If no app can handle that Intent,
     * the error is logged and the tap does nothing more.
     */
    private void openPreviewLink(ArrayList urls, View v) {
        String extractedLink = (String) urls.get(0);
        if (extractedLink.contains(strings.StringDecoder.decode(-9119896121153041040L))) {
            commentActions.openExternalMedia(extractedLink);
        } else {
            try {
                Intent intent = new Intent(strings.StringDecoder.decode(-9119896211347354256L));
                intent.setData(Uri.parse((String) urls.get(0)));
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                AppLogger.logError(strings.StringDecoder.decode(-9119896327311471248L),
                        strings.StringDecoder.decode(-9119896404620882576L), ex);
            }
        }
    }

    /**
     * Plays the story's video, not a comment's.
     */
    private void playVideo() {
        commentActions.playVideo(story.getVideo().getUrl());
    }

    @Override
    public void onTextClick(String text) {
        // Treats the clicked text as a URL and passes it to openUrl.
        commentActions.openUrl(text);
    }

    @Override
    public void onItemClick(int userId) {
        // Only the numeric id is known here, so the profile opens with null first and last names.
        commentActions.openUserProfile(String.valueOf(userId), null, null);
    }

    @Override
    public void submit(String text, String mentions) {
        // Receives text typed in a preview card, with its mentions, and hands both to
        // CommentActions.
        commentActions.submitText(text, mentions);
    }
}
