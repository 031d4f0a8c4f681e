/*
 * Renders a survey detail list in a RecyclerView. Position 0 is the survey itself, and every later
 * position is one submitted response. getItemViewType maps position 0 to type 1 and all others to
 * type 2, onCreateViewHolder inflates the story layout or a response row to match, and
 * onBindViewHolder fills each holder from the ListItem's data, casting it to ResponseSurvey or
 * SurveyResponse. Response rows read the survey back from index 0 to choose between showing a name
 * and date or a pass/fail score. Taps on favourite, stats, links, video, reload, tags and
 * responses go to the shared SurveyPresenter, and setData swaps the whole list.
 */
package app.survey3;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import app.share.popup.PreviewOption;

import app.share.popup.TextSubmitListener;

import app.header.SurveyHeaderView;

import app.databinding.StoryContentBinding;
import app.databinding.SurveyResponseItemBinding;

import model.ListItem;

import app.util.LanguageManager;
import app.util.AppLogger;
import app.util.DateUtils;
import app.media.ImageLoader;

import app.video.VideoPlayerView;

import com.bumptech.glide.request.RequestOptions;

import strings.StringDecoder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.beans.SurveyResponse;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.TextViewEllipsable;
import com.valtevel.woworker.customviews.event_view.DateEventSmallView;
import com.valtevel.woworker.customviews.story.actions.ActionsView;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.utils.AppUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * Implements TextSubmitListener so that the link preview cards built in bindMedia can send setting
 * changes back through submit, which hands them to the presenter.
 */
class SurveyAdapter extends RecyclerView.Adapter implements TextSubmitListener {

    private static final String logTag = StringDecoder.decode(-9119943722275582608L);

    private final SurveyPresenter presenter;

    private final Activity activity;

    /**
     * Holds ListItem wrappers. Index 0 must hold a ResponseSurvey and every other index a
     * SurveyResponse, because binding casts by position without checking. It is not final so that
     * setData can replace it.
     */
    private ArrayList items;

    /**
     * Only forwarded to each SurveyHeaderView created in onBindViewHolder.
     */
    private final boolean allowInteraction;

    /**
     * Read only in bindMedia, where the company id becomes part of the video thumbnail file name.
     */
    private final ResponseLogin login;

    public SurveyAdapter(SurveyPresenter presenter, Activity activity, ArrayList items, boolean allowInteraction,
                         ResponseLogin login) {
        this.presenter = presenter;
        this.activity = activity;
        this.items = items;
        this.login = login;
        this.allowInteraction = allowInteraction;
    }

    /**
     * Rebuilds the action row on every bind. The favourite action is added only while the survey
     * is marked favourite, and the stats action is always added after it. Because the list is
     * rebuilt each time, toggleFavourite followed by notifyItemChanged is enough to add or drop
     * the favourite action.
     */
    private void bindActions(ActionsView actionsView, final ResponseSurvey item) {
        final ArrayList actions = new ArrayList<>();
        if (item.isFavourite()) {
            actions.add(new ActionsView.ActionItem(1856438, 0, R.drawable.ic_favourite_filled,
                    StringDecoder.decode(-9119942927706632848L), AppUtils.primaryColor, view -> onSurveyAction(item, view)));
        }
        actions.add(createStatsAction(item));
        actionsView.populate(actions);
    }

    /**
     * Shows the links bar when the survey has a video link or a URL and links are not flagged
     * hidden. Each chip is then shown or hidden on its own, so a survey with only a URL shows just
     * the URL chip. Every branch sets visibility explicitly because holders are recycled between
     * surveys.
     */
    private void bindLinks(final SurveyAdapter.SurveyViewHolder holder, final ResponseSurvey item) {
        if ((TextUtils.isEmpty(item.getVideoLink()) && TextUtils.isEmpty(item.getUrl())) || item.isLinksHidden()) {
            holder.linksContainer.setVisibility(View.GONE);
        } else {
            holder.linksContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getVideoLink())) {
                holder.videoLinkContainer.setVisibility(View.VISIBLE);
                final Drawable drawable = holder.videoLinkContainer.getBackground();
                // The tint is applied to the existing background drawable on every bind, so a
                // reused holder ends up with the same colour as a fresh one.
                drawable.setColorFilter(activity.getResources().getColor(R.color.poll_option_background), PorterDuff.Mode.SRC_ATOP);
                // Tapping the chip only opens an explanatory dialog; it does not open the video
                // link.
                holder.videoLinkContainer.setOnClickListener(view -> showVideoLinkInfo(view));
                holder.videoLinkIcon.setColorFilter(ContextCompat.getColor(activity,
                        R.color.story_summary_text), PorterDuff.Mode.SRC_ATOP);
            } else {
                holder.videoLinkContainer.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.getUrl())) {
                holder.urlLinkContainer.setVisibility(View.VISIBLE);
                final Drawable drawable = holder.urlLinkContainer.getBackground();
                drawable.setColorFilter(activity.getResources().getColor(R.color.poll_option_background), PorterDuff.Mode.SRC_ATOP);
                // As with the video chip, the tap shows an info dialog instead of opening the URL.
                holder.urlLinkContainer.setOnClickListener(view -> showUrlLinkInfo(view));
                holder.urlLinkIcon.setColorFilter(ContextCompat.getColor(activity,
                        R.color.story_summary_text), PorterDuff.Mode.SRC_ATOP);
            } else {
                holder.urlLinkContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Parses both strings as doubles and passes when score >= minimum, so a total of "7.0" against
     * a minimum of "7" passes. Any parse failure, including a null string on either side, is
     * treated as a fail rather than letting the exception reach the binder.
     */
    private boolean isPassingScore(final SurveyResponse item, final ResponseSurvey survey) {
        try {
            final double score = Double.parseDouble(item.getTotalScore());
            final double scoring = Double.parseDouble(survey.getScoreMin());
            return score >= scoring;
        } catch (final Exception e) {
            return false;
        }
    }

    /**
     * The view argument is ignored; the presenter handles confirming the favourite change.
     */
    private void onSurveyAction(final ResponseSurvey item, final View view) {
        presenter.confirmFavourite(item);
    }

    /**
     * Shows a one-action info dialog with translated title, text and button and the survey info
     * icon, passed as its resource id turned into a string. The host activity must be a
     * BaseActivity or the cast throws.
     */
    private void showVideoLinkInfo(View view) {
        final BaseActivity baseActivity = (BaseActivity) activity;
        DialogUtils.showTextWithClick(baseActivity,
                LanguageManager.translate(StringDecoder.decode(-9119943176814736016L)),
                LanguageManager.translate(StringDecoder.decode(-9119943245534212752L)),
                String.valueOf(R.drawable.survey_info_icon),
                LanguageManager.translate(StringDecoder.decode(-9119943374383231632L)),
                AppUtils.primaryColor, null);
    }

    /**
     * Same dialog shape as showVideoLinkInfo, with its own translated texts.
     */
    private void showUrlLinkInfo(View view) {
        final BaseActivity baseActivity = (BaseActivity) activity;
        DialogUtils.showTextWithClick(baseActivity,
                LanguageManager.translate(StringDecoder.decode(-9119942936296567440L)),
                LanguageManager.translate(StringDecoder.decode(-9119943005016044176L)),
                String.valueOf(R.drawable.survey_info_icon),
                LanguageManager.translate(StringDecoder.decode(-9119943133865063056L)),
                AppUtils.primaryColor, null);
    }

    /**
     * Set as the player listener in bindMedia, so starting playback asks the presenter to download
     * the file by the video's id.
     */
    private void onVideoPlay(final ResponseSurvey item) {
        presenter.downloadFile(item.getVideo().getId());
    }

    /**
     * Opens the first external media entry, which is the same entry whose preview bindMedia built.
     */
    private void onLinkOpen(final ResponseSurvey item, final View view) {
        presenter.showLink((String) item.getExternalMedia().get(0));
    }

    /**
     * Opens the first URL found in the survey text. URLs containing a fixed marker substring are
     * routed inside the app through UniversalLink. Any other URL goes out through an implicit
     * Intent whose data is the parsed URI. When no activity can handle it, the error is logged and
     * nothing else happens.
     */
    private void onUrlClick(final ArrayList urls, final View view) {
        final String url = (String) urls.get(0);
        if (url.contains(StringDecoder.decode(-9119943417332904592L))) {
            new UniversalLink(StringDecoder.decode(-9119943507527217808L), url).redirection(activity);
        } else {
            try {
                final Intent intent = new Intent(StringDecoder.decode(-9119943511822185104L));
                intent.setData(Uri.parse((String) urls.get(0)));
                activity.startActivity(intent);
            } catch (final ActivityNotFoundException exception) {
                AppLogger.logError(StringDecoder.decode(-9119943627786302096L),
                            StringDecoder.decode(-9119943687915844240L),
                            exception);
            }
        }
    }

    /**
     * Passed to SurveyHeaderView as its reload callback; the view argument is ignored.
     */
    private void onReload(final View view) {
        presenter.continueLoading();
    }

    /**
     * The clicked view's tag must hold the URL as a String, or the cast fails.
     */
    private void onTagClick(final View view) {
        final String url = (String) view.getTag();
        presenter.openWithChooser(url);
    }

    /**
     * Click handler for a whole response row, set in onBindViewHolder.
     */
    private void onResponseClick(final SurveyResponse item, final View view) {
        presenter.showResponse(item);
    }

    /**
     * Passes the survey and the clicked view to the presenter for the favourite menu.
     */
    private void onStatsClick(final ResponseSurvey item, final View view) {
        presenter.showFavouriteMenu(item, view);
    }

    /**
     * Media is chosen in a fixed order: images, then videos, then the survey's own links, then
     * URLs found in the description. Only the first match is shown. If none match, the container
     * is cleared.
     */
    private void bindMedia(final SurveyAdapter.SurveyViewHolder holder, final ResponseSurvey item) {
        // Links are extracted before the branches run, although only the last branch uses them.
        final ArrayList links = AppUtils.extractUrls(item.getText());
        if (item.getImages() != null && item.getImages().size() > 0) {
            // Each branch clears the container before adding, so a recycled holder never shows two
            // media views at once.
            holder.mediaContainer.removeAllViews();
            final MediaPost mediaView = new MediaPost(activity);
            // Prefers the size-annotated image list when it has entries, otherwise falls back to
            // the plain image list.
            if (item.getImagesSizes().size() > 0) {
                mediaView.setMedia(item.getImagesSizes(), false);
            } else {
                mediaView.setMedia(item.getImages(), false);
            }
            mediaView.setIsDownloadDisabled(1);
            holder.mediaContainer.addView(mediaView);
        } else if (item.getVideos() != null && item.getVideos().size() > 0) {
            holder.mediaContainer.removeAllViews();
            final VideoPlayerView videoPlayerView = new VideoPlayerView(activity);
            if (activity != null) {
                // Uses the same placeholder for the loading and error states. The image is loaded
                // with the application context, and its file name combines the video URL with the
                // logged-in company id.
                final RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.placeholder_comment_image)
                        .error(R.drawable.placeholder_comment_image);
                ImageLoader.with(activity.getApplicationContext()).applyDefaultRequestOptions(options)
                        .load(AppUtils.buildFileName(item.getVideo().getUrl(), login.getCompany().getId()))
                        .into(videoPlayerView.getThumbnail());
            }
            videoPlayerView.reset();
            videoPlayerView.setVideo(item.getVideo().getUrl(), item.getVideo().getTitle());
            holder.mediaContainer.addView(videoPlayerView);
            videoPlayerView.setActiveDownload(true);
            // Starting playback triggers onVideoPlay, which asks the presenter to download the
            // video.
            videoPlayerView.setPlayerListener(
                    () -> onVideoPlay(item));
        } else if (item.getExternalMedia().size() > 0) {
            // The preview data comes from the presenter for the first external media URL. It is
            // handed to PreviewOption together with this adapter as the settings listener and a
            // click handler that opens the same URL.
            final ResponsePreview response = presenter.getPreview((String) item.getExternalMedia().get(0));
            holder.mediaContainer.removeAllViews();
            final MediaPost mediaView = new MediaPost(activity);
            // Gives the preview a lifecycle to follow. The activity must be an AppCompatActivity
            // for this cast.
            mediaView.setLifecycle(((AppCompatActivity)activity).getLifecycle());
            mediaView.bindItem(false,
                           new PreviewOption((String) item.getExternalMedia().get(0),
                                              response,
                                              this,
                                              true,
                                              view -> onLinkOpen(item, view)));
            holder.mediaContainer.addView(mediaView);
        } else if (links.size() > 0) {
            // Same construction as the external media branch, but it uses the first URL from the
            // description and opens it through onUrlClick.
            final ResponsePreview response = presenter.getPreview((String) links.get(0));
            holder.mediaContainer.removeAllViews();
            final MediaPost mediaView = new MediaPost(activity);
            mediaView.setLifecycle(((AppCompatActivity)activity).getLifecycle());
            mediaView.bindItem(false,
                           new PreviewOption((String) links.get(0), response, this, true, view -> onUrlClick(links, view)));
            holder.mediaContainer.addView(mediaView);
        } else {
            holder.mediaContainer.removeAllViews();
        }
    }

    /**
     * Uses the read-only summary colour, unlike the favourite action, which uses the primary
     * colour.
     */
    private ActionsView.ActionItem createStatsAction(final ResponseSurvey survey) {
        final int color = activity.getResources().getColor(R.color.story_summary_text_read_only);
        final View.OnClickListener listener = v -> onStatsClick(survey, v);
        return new ActionsView.ActionItem(1856437, 0, R.drawable.ic_survey_stats,
                StringDecoder.decode(-9119942932001600144L),
                color, listener);
    }

    /**
     * Rounds to two decimals using HALF_UP, so "3.455" becomes 3.46. Unparseable text yields 0, and
     * so does a null argument.
     */
    private double roundScore(final String pScore) {
        double score = 0;
        try {
            score = BigDecimal.valueOf(Double.parseDouble(pScore))
                    .setScale(2, RoundingMode.HALF_UP)
                    .doubleValue();
        } catch (NumberFormatException | NullPointerException exception) {
            // do nothing
        }
        return score;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Position 0 is always the survey header (type 1) and any other position is a response row
     * (type 2), so a list of four items yields the types 1, 2, 2, 2.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    /**
     * Flips the favourite flag in place and rebinds only that row, which rebuilds its action list.
     * An item whose data is not a ResponseSurvey is left untouched.
     */
    public void toggleFavourite(final int position) {
        final ListItem item = (ListItem) items.get(position);
        final Object data = item.getData();
        if (data instanceof ResponseSurvey) {
            final ResponseSurvey survey = (ResponseSurvey) data;
            survey.setIsFavourite(!survey.isFavourite());
            notifyItemChanged(position);
        }
    }

    /**
     * Called by preview cards through TextSubmitListener; method and value reach the presenter
     * unchanged.
     */
    @Override
    public void submit(final String method, final String value) {
        presenter.saveSetting(method, value);
    }

    /**
     * Dispatches on the holder class rather than the view type. Both holders tag their root with
     * themselves before any data is bound.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SurveyAdapter.SurveyViewHolder) {
            final SurveyAdapter.SurveyViewHolder surveyHolder = (SurveyAdapter.SurveyViewHolder) holder;
            surveyHolder.bindTag();
            final ListItem item = (ListItem) items.get(position);
            final ResponseSurvey surveyItem = (ResponseSurvey) item.getData();
            // The avatar is hidden on every survey bind.
            surveyHolder.avatar.setVisibility(View.GONE);
            surveyHolder.nameView.setText(surveyItem.getName());
            surveyHolder.dateView.setText(DateUtils.formatUtcDate(surveyItem.getDateUtc()));
            surveyHolder.titleView.setText(surveyItem.getTitle());
            surveyHolder.titleView.setTextColor(AppUtils.primaryColor);
            final String htmlText = surveyItem.getText();
            // The survey text is HTML. It is parsed into spans, trailing whitespace is trimmed,
            // and the text is made selectable, with links clickable through LinkMovementMethod.
            final Spanned spanned = Html.fromHtml(htmlText);
            final CharSequence trimmedSpanned = AppUtils.trimEnd(spanned);
            surveyHolder.bodyView.setText(trimmedSpanned);
            surveyHolder.bodyView.setLinkTextColor(AppUtils.primaryColor);
            surveyHolder.bodyView.setHighlightColor(AppUtils.highlightColor);
            surveyHolder.bodyView.setTextIsSelectable(true);
            surveyHolder.bodyView.setMovementMethod(LinkMovementMethod.getInstance());
            // A new header view is built on each bind and replaces whatever the container held, so
            // a recycled holder keeps no old header.
            final SurveyHeaderView headerView =
                    new SurveyHeaderView(activity,
                                      surveyItem,
                                      allowInteraction,
                                      this::onReload,
                                      this::onTagClick);
            surveyHolder.headerContainer.removeAllViews();
            surveyHolder.headerContainer.addView(headerView);
            bindActions(surveyHolder.actionsView, surveyItem);
            bindLinks(surveyHolder, surveyItem);
            bindMedia(surveyHolder, surveyItem);
        }  else if (holder instanceof SurveyAdapter.ResponseViewHolder) {
            final SurveyAdapter.ResponseViewHolder responseHolder = (SurveyAdapter.ResponseViewHolder) holder;
            responseHolder.bindTag();
            final ListItem responseItem = (ListItem) items.get(position);
            final SurveyResponse response = (SurveyResponse) responseItem.getData();

            // Response rows always look up the survey at index 0 to learn its type and minimum
            // score, so the list must keep the survey first.
            final ListItem listItem = (ListItem) items.get(0);
            final ResponseSurvey survey = (ResponseSurvey) listItem.getData();
            responseHolder.getRootView().setOnClickListener(
                    v -> onResponseClick(response, v));

            // Survey type 0 shows who answered and when. Any other type shows a pass or fail label
            // with a coloured score badge.
            if (survey.getTypeSurvey() == 0) {
                if (!TextUtils.isEmpty(response.getName())) {
                    responseHolder.nameText.setText(response.getName());
                    responseHolder.dateText.setText(DateUtils.formatUtcDate(response.getDate()));
                    responseHolder.dateText.setVisibility(View.VISIBLE);
                } else {
                    // An anonymous response shows a translated template with the response date
                    // filled in, formatted with a fixed pattern.
                    final String anonymousText = AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9119942682893496976L)),
                            DateUtils.formatDate(response.getDate(),
                                    StringDecoder.decode(-9119942768792842896L)));
                    responseHolder.nameText.setText(anonymousText);
                    // dateText is hidden on this path. The named path sets it back to visible when a
                    // recycled holder is bound again.
                    responseHolder.dateText.setVisibility(View.GONE);
                }
            } else {
                String status;
                int statusColor;
                // Pass and fail each pick a translated label and a badge colour. A score that
                // cannot be parsed lands on the fail side.
                if (isPassingScore(response, survey)) {
                    status = LanguageManager.translate(StringDecoder.decode(-9119942841807286928L));
                    statusColor = activity.getResources().getColor(R.color.important_badge_background);
                } else {
                    status = LanguageManager.translate(StringDecoder.decode(-9119942880461992592L));
                    statusColor = activity.getResources().getColor(R.color.settings_footer_link);
                }
                responseHolder.nameText.setText(status);
                responseHolder.dateText.setText(DateUtils.formatUtcDate(response.getDate()));
                if (!TextUtils.isEmpty(response.getStatusDetail())) {
                    responseHolder.statusText.setText(response.getStatusDetail());
                    responseHolder.statusText.setVisibility(View.VISIBLE);
                } else {
                    responseHolder.statusText.setVisibility(View.GONE);
                }
                // The badge background is tinted with the status colour. The score text goes
                // through roundScore, so "3.455" shows as 3.46 and an unparseable score shows as
                // 0.0.
                final Drawable drawable = responseHolder.scoreText.getBackground();
                drawable.setColorFilter(statusColor, PorterDuff.Mode.SRC_ATOP);
                responseHolder.scoreText.setVisibility(View.VISIBLE);
                responseHolder.scoreText.setText(String.valueOf(roundScore(response.getTotalScore())));
            }
            // The status icon is tinted with the primary colour on both paths.
            responseHolder.statusIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * View type 1 inflates the story layout and gives it match-parent width and wrap-content
     * height. Any other type inflates a response row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                final int viewType) {
        if (viewType == 1) {
            StoryContentBinding storyBinding =
                    StoryContentBinding.inflate(LayoutInflater.from(parent.getContext()),
                            parent, false);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            storyBinding.getRoot().setLayoutParams(params);
            return new SurveyAdapter.SurveyViewHolder(storyBinding);
        } else {
            SurveyResponseItemBinding binding =
                    SurveyResponseItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                            parent, false);
            return new SurveyAdapter.ResponseViewHolder(binding);
        }
    }

    /**
     * When the survey row leaves the window, a MediaPost in its media container is asked to pause.
     * Checking only the first child is enough, since bindMedia adds at most one view.
     */
    @Override
    public void onViewDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof SurveyAdapter.SurveyViewHolder) {
            final SurveyAdapter.SurveyViewHolder surveyHolder = (SurveyAdapter.SurveyViewHolder) holder;
            final View child = surveyHolder.mediaContainer.getChildAt(0);
            if (child instanceof MediaPost) {
                ((MediaPost) child).pausePlayback();
            }
        }
    }

    /**
     * Reemplaza la información del modelo para los items y notifica su actualización a la vista.
     *
     * @param items Lista de items actualizada.
     */
    public void setData(final ArrayList items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Copies each view reference out of StoryContentBinding so that onBindViewHolder can reach
     * them through the holder.
     */
    public static class SurveyViewHolder extends RecyclerView.ViewHolder {

        private final View itemRoot;

        public ImageView avatar;

        public ImageView thumbnail;

        public TextViewCF nameView;

        public TextViewCF dateView;

        public TextViewEllipsable titleView;

        public TextViewEllipsable bodyView;

        public TextViewCF subtitleView;

        public RelativeLayout mediaContainer;

        public LinearLayout contentContainer;

        public RelativeLayout footerContainer;

        public GroupStory groupStory;

        public DateEventSmallView eventView;

        public TextViewCF tagView;

        public LinearLayout headerContainer;

        public LinearLayout linksContainer;

        public LinearLayout videoLinkContainer;

        public ImageView videoLinkIcon;

        public LinearLayout urlLinkContainer;

        public ImageView urlLinkIcon;

        public ActionsView actionsView;

        public SurveyViewHolder(final StoryContentBinding binding) {
            super(binding.getRoot());
            itemRoot = binding.getRoot();
            avatar = binding.avatar;
            thumbnail = binding.thumbnail;
            nameView = binding.nameView;
            dateView = binding.dateView;
            titleView = binding.titleView;
            bodyView = binding.bodyView;
            subtitleView = binding.subtitleView;
            mediaContainer = binding.mediaContainer;
            contentContainer = binding.contentContainer;
            footerContainer = binding.footerContainer;
            groupStory = binding.groupStory;
            eventView = binding.eventView;
            tagView = binding.tagView;
            headerContainer = binding.headerContainer;
            linksContainer = binding.linksContainer;
            videoLinkContainer = binding.videoLinkContainer;
            videoLinkIcon = binding.videoLinkIcon;
            urlLinkContainer = binding.urlLinkContainer;
            urlLinkIcon = binding.urlLinkIcon;
            actionsView = binding.actionsView;
        }

        /**
         * Stores the holder as the item view's tag, so code that has only the view can get back to
         * its holder.
         */
        public void bindTag() {
            itemView.setTag(this);
        }
    }

    /**
     * Keeps the response row's views. The fields are package-private and are written directly by
     * onBindViewHolder.
     */
    public static class ResponseViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;

        TextView nameText;

        TextView dateText;

        ImageView statusIcon;

        TextView statusText;

        TextView scoreText;

        public ResponseViewHolder(final SurveyResponseItemBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();
            nameText = binding.nameText;
            dateText = binding.dateText;
            statusIcon = binding.statusIcon;
            statusText = binding.statusText;
            scoreText = binding.scoreText;
        }

        public View getRootView() {
            return rootView;
        }

        /**
         * Same tagging as SurveyViewHolder.bindTag, so both row kinds can be mapped from view to
         * holder the same way.
         */
        public void bindTag() {
            itemView.setTag(this);
        }
    }
}
