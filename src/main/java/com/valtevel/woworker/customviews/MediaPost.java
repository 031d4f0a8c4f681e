/*
 * A LinearLayout that fills its inner container with one kind of media for a post: an embedded
 * video player, a WebView video, a thumbnail placeholder that starts playback when tapped, an
 * image grid that opens a full-screen gallery, or a share card. bindItem picks the kind from the
 * preview title and a stored autoplay setting, while setMedia, setImages and setStory fill the
 * container directly. Each of these entry points empties the container and releases any bound
 * player or WebView before adding new views. Background thumbnail lookups and string-fetch
 * callbacks draw only while boundPreview still matches their preview, so stale results are
 * dropped. onMeasure sizes the view from a single image's dimensions, or at 16:9 otherwise.
 */
package com.valtevel.woworker.customviews;

import app.base.BaseActivity;

import app.databinding.MediaPostBinding;

import app.util.LanguageManager;
import app.util.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Lifecycle;

import app.dialogs.DialogUtils;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.share.popup.PreviewOption;

import strings.StringDecoder;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.media_view.MediaGridView;
import com.valtevel.woworker.customviews.share.ShareView;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.wall.FullScreenActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.events.DownloadListener;

import app.api2.StringRequest;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class MediaPost extends LinearLayout implements DownloadListener, StringRequest.StringCallback {
    private ViewRefs viewRefs;
    private Lifecycle lifecycle;
    private Activity activity;
    private ShareView shareView;
    /**
     * Holds the ImageSize items from the last setMediaInternal call, or null after bindItem;
     * onMeasure uses its size and first element to pick the height.
     */
    private ArrayList images;
    private MediaPostPresenter presenter;
    private YouTubePlayer videoPlayer;

    /**
     * Last second reported by the player, handed to the full-screen activity so playback can
     * continue from there.
     */
    private float playbackProgress = 0f;

    private boolean isCropped = false;
    private int gridColumns = 0;

    /**
     * When false, onMeasure keeps the size from super; only the share-card paths clear it and
     * nothing here sets it back, so the instance keeps wrapped sizing afterwards.
     */
    private boolean autoSizeEnabled = true;
    /**
     * Passed unchanged to the gallery; setImages stores 0 when downloads are enabled and 1
     * otherwise.
     */
    private int downloadDisabled = 0;

    /**
     * Placeholder types tell onPlaceholderClick what a tap starts: 333 plays in the embedded
     * player and 334 loads the WebView video.
     */
    private final static int PLACEHOLDER_STORY_TYPE = 333;
    private final static int PLACEHOLDER_DEFAULT_TYPE = 334;

    private CacheDatabase settings;

    /**
     * The currently bound web video and player views; clearBoundMedia destroys or releases them
     * and sets them back to null.
     */
    private WebView webView;
    private YouTubePlayerView playerView;
    /**
     * Preview currently shown; async callbacks compare against it to decide whether their result
     * still belongs on screen.
     */
    private PreviewOption boundPreview;
    /**
     * Read by setupOpenButton only on the image path, so it must be set before bindItem to take
     * effect.
     */
    private boolean openButtonEnabled = false;

    public MediaPost(Activity context) {
        super(context);
        initViews();
        activity = context;
        settings = CacheDatabase.getInstance(context);
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException; the player paths
     * later also cast it to AppCompatActivity.
     */
    public MediaPost(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        activity = (Activity) context;
        settings = CacheDatabase.getInstance(context);
    }

    /**
     * Views of the inflated layout
     */
    public static class ViewRefs {
        /**
         * Kept in place of the whole binding; container receives all media views, and captionView
         * shows the link under it.
         */
        final LinearLayout container;
        final TextView captionView;

        public ViewRefs(MediaPostBinding binding) {
            container = binding.container;
            captionView = binding.captionText;
        }
    }

    /**
     * Enable open button
     */
    public void enableOpenButton() {
        this.openButtonEnabled = true;
    }

    /**
     * Shows the media of a link preview
     *
     * @param isWall  boolean
     * @param preview PreviewOption
     */
    public void bindItem(boolean isWall, PreviewOption preview) {
        // The local downloadDisabled holds the stored user id and shadows the field; the autoplay
        // value read under a key built from it decides, through isSafeToDownload, whether video
        // plays now or a thumbnail placeholder is shown first.
        String downloadDisabled = settings.readValue(DiagnosticMessages.userIdKey());
        String disabled = settings.readValue(DiagnosticMessages.autoplayKey(downloadDisabled));

        viewRefs.container.removeAllViews();
        // clearBoundMedia sets boundPreview to null, so the new preview is recorded only after
        // this call.
        clearBoundMedia();
        images = null;
        boundPreview = preview;
        // The player path applies when the title contains either of the first two markers and not
        // the third; otherwise the title is tested for the web-video marker, then for a media file
        // extension, and anything else becomes a share card.
        if ((preview.getTitle().contains(StringDecoder.decode(-9120106888083157648L)) || preview.getTitle().contains(StringDecoder.decode(-9120106939622765200L))) &&
                !preview.getTitle().contains(StringDecoder.decode(-9120106978277470864L))) {
            if (AppUtils.isSafeToDownload(getContext(), disabled)) {
                playVideo(preview.getTitle());
            } else {
                // The video id is extracted here on the UI thread, the thumbnail URL is built on a
                // worker thread, and loadVideoUrlAsync shows it only if this preview is still
                // bound.
                String imageUrl = extractVideoId(preview.getTitle());
                new Thread(() -> loadVideoUrlAsync(imageUrl, preview)).start();

            }
        } else if (preview.getTitle().contains(StringDecoder.decode(-9120107016932176528L))) {
            if (AppUtils.isSafeToDownload(getContext(), disabled)) {
                showWebVideo(preview.getTitle());
            } else {
                // The title fills the template's placeholder to form the fetch URL, and extractId
                // gives the key under which the fetched thumbnail is cached.
                String emebededUrl = StringDecoder.decode(-9120107059881849488L);
                emebededUrl = com.valtevel.woworker.utils.AppUtils.fillPlaceholder(emebededUrl, preview.getTitle());
                String imageUrl = extractId(preview.getTitle());
                openLinkOrFetch(preview.getTitle(), emebededUrl, imageUrl);
            }
        } else if (com.valtevel.woworker.utils.AppUtils.isMediaExtension(preview.getTitle())) { // IMAGE
            // A one-item list of plain strings leaves images empty, so onMeasure falls back to
            // 16:9; isWall is passed as isPrint, so wall items get no gallery click.
            ArrayList<String> media = new ArrayList<>();
            media.add(preview.getTitle());
            setMedia(media, isWall);
            setupOpenButton(preview.getTitle());
        } else { // URL Only
            autoSizeEnabled = false;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewRefs.container.setLayoutParams(params);
            ResponseLogin login = ResponseLogin.getInstance(activity);
            // Without a stored login no share card is added and the container stays empty.
            if (login != null) {
                shareView = new ShareView(activity);
                shareView.bindShare(login.getBaseUrl(), preview);
                viewRefs.container.addView(shareView);
            }
        }
    }

    /**
     * When enabled, the caption shows the URL and a tap copies it to the clipboard; otherwise the
     * caption is hidden.
     */
    private void setupOpenButton(final String url) {
        if (openButtonEnabled) {
            viewRefs.captionView.setVisibility(View.VISIBLE);
            viewRefs.captionView.setText(url);
            viewRefs.captionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.copyToClipboard(activity, url);
                }
            });
        } else {
            viewRefs.captionView.setVisibility(GONE);
        }
    }

    /**
     * A cached thumbnail is shown at once; on a miss the URL is fetched and the title and id
     * travel in the Bundle, so onStringLoaded or onStringFailure can read them back.
     */
    private void openLinkOrFetch(String title, String embeddedUrl, String imageUrl) {
        String imageUrlLocal = settings.readValue(DiagnosticMessages.thumbnailKey(imageUrl));
        if (TextUtils.isEmpty(imageUrlLocal)) {
            Bundle args = new Bundle();
            args.putString(StringDecoder.decode(-9120107669767205520L), title);
            args.putString(StringDecoder.decode(-9120107704126943888L), imageUrl);
            StringRequest.fetchString(embeddedUrl, args, this);
        } else {
            showPlaceholder(title, imageUrlLocal, PLACEHOLDER_DEFAULT_TYPE, R.drawable.default_image, null);
        }
    }

    /**
     * With the marker present the id is path segment 1, so a path /a/b/c gives "b"; a URL with
     * fewer than two segments throws IndexOutOfBoundsException. Without the marker the normalized
     * URL is used.
     */
    private String extractId(String url) {
        if (url.contains(StringDecoder.decode(-9120107240270475920L))) {
            return Uri.parse(url).getPathSegments().get(1);
        }
        return normalizeUrl(url);
    }

    /**
     * The icon is laid over the single-image grid inside a RelativeLayout, and only the icon takes
     * the tap. The container is not cleared here, so callers clear it first.
     */
    private void showPlaceholder(String title, String imageUrlLocal, int placeholderType, int iconResource, Bundle s) {

        MediaGridView imageView = new MediaGridView(getContext());

        imageView.setBackground(getResources().getDrawable(R.drawable.common_rounded_cell));
        ArrayList<String> imagesList = new ArrayList<>();
        imagesList.add(imageUrlLocal);
        imageView.setImages(imagesList, isCropped, gridColumns, false);

        ImageView playBtn = new ImageView(getContext());
        playBtn.setImageDrawable(getContext().getResources().getDrawable(iconResource));
        RelativeLayout.LayoutParams lytParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lytParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        playBtn.setLayoutParams(lytParams);

        RelativeLayout lytImageView = new RelativeLayout(getContext());
        lytImageView.addView(imageView);
        lytImageView.addView(playBtn);
        viewRefs.container.addView(lytImageView);

        playBtn.setOnClickListener(v -> onPlaceholderClick(placeholderType, title, v));

        viewRefs.container.setVisibility(VISIBLE);
    }

    /**
     * Returns 0 when the parameter is missing. A plain integer is returned unchanged. Otherwise up
     * to three marked parts are read as hours, minutes and seconds in milliseconds and the sum is
     * returned in seconds: 1, 2 and 3 give (3600000 + 120000 + 3000) / 1000 = 3723. A non-numeric
     * part throws NumberFormatException,
     * which is not caught.
     */
    private int parseTimeOffset(String title) {
        Uri uri = Uri.parse(title);
        int time = 0;
        String timeOffset = uri.getQueryParameter(StringDecoder.decode(-9120108554530468496L));
        if (!TextUtils.isEmpty(timeOffset)) {
            try {
                time = Integer.parseInt(timeOffset);
            } catch (NumberFormatException exc) {
                int hour = 0;
                int minute = 0;
                int second = 0;

                if (timeOffset.contains(StringDecoder.decode(-9120108563120403088L))) {
                    String[] split = timeOffset.split(StringDecoder.decode(-9120108571710337680L));
                    hour = Integer.parseInt(split[0]);
                    // If a marker ends the string, split drops the trailing empty part and
                    // split[1] throws ArrayIndexOutOfBoundsException, which is not caught.
                    timeOffset = split[1];
                    // Parts are kept in milliseconds until the final division; an hour value above
                    // 596 overflows int, since 597 * 3600000 exceeds 2147483647.
                    hour *= 3600000;
                }

                if (timeOffset.contains(StringDecoder.decode(-9120108580300272272L))) {
                    String[] split = timeOffset.split(StringDecoder.decode(-9120108588890206864L));
                    minute = Integer.parseInt(split[0]);
                    timeOffset = split[1];
                    minute *= 60000;
                }

                if (timeOffset.contains(StringDecoder.decode(-9120108597480141456L))) {
                    String[] split = timeOffset.split(StringDecoder.decode(-9120108606070076048L));
                    second = Integer.parseInt(split[0]);
                    second *= 1000;
                }

                time = (hour + minute + second) / 1000;
            }
        }
        return time;
    }

    /**
     * The player view follows the lifecycle from setLifecycle, or the activity's if none was set,
     * so the same choice must still hold when clearBoundMedia removes it.
     */
    private void playVideo(String title) {
        playerView = new YouTubePlayerView(getContext());
        playerView.setId(9440567);

        if (lifecycle != null) {
            lifecycle.addObserver(playerView);
        }
        else {
            ((AppCompatActivity) activity).getLifecycle().addObserver(playerView);
        }

        viewRefs.container.addView(playerView);

        String videoId = extractVideoId(title);
        int timeOffset = parseTimeOffset(title);

        // Automatic initialization is off so that the initialize call at the end is the one that
        // starts the player, with the listener and options below.
        playerView.setEnableAutomaticInitialization(false);

        AbstractYouTubePlayerListener listener = new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer player) {
                // The default controller is drawn over the player, and controls(0) below hides the
                // web player's own controls, so this controller is the only UI shown.
                DefaultPlayerUiController customPlayerUi = new DefaultPlayerUiController(playerView, player);
                playerView.setCustomPlayerUi(customPlayerUi.getRootView());

                customPlayerUi.setFullScreenButtonClickListener(v -> openFullscreen(videoId, v));
                // The library loads the video or only cues it, depending on the lifecycle state,
                // starting at the parsed offset in seconds.
                YouTubePlayerUtils.loadOrCueVideo(player, lifecycle != null ? lifecycle : ((AppCompatActivity) activity).getLifecycle(), videoId, timeOffset);
            }

            @Override
            public void onCurrentSecond(YouTubePlayer player, float second) {
                super.onCurrentSecond(player, second);
                playbackProgress = second;

            }

            private void openFullscreen(String videoId, View view) {

                Intent ytFullscreenIntent = new Intent(activity, FullScreenActivity.class);

                ytFullscreenIntent.putExtra(StringDecoder.decode(-9120091456265663120L), videoId);
                ytFullscreenIntent.putExtra(StringDecoder.decode(-9120091494920368784L), playbackProgress);

                playerView.getDrawingTime();
                activity.startActivity(ytFullscreenIntent);
            }
        };

        // Hides the embedded page's native controls.
        IFramePlayerOptions options = new IFramePlayerOptions.Builder()
                .controls(0)
                .build();

        playerView.initialize(listener, options);
    }

    /**
     * Removes the placeholder before starting playback; any other type value only clears the
     * container.
     */
    private void onPlaceholderClick(int placeholderType, String title, View v) {
        viewRefs.container.removeAllViews();
        if (placeholderType == PLACEHOLDER_STORY_TYPE) {
            playVideo(title);
        } else if (placeholderType == PLACEHOLDER_DEFAULT_TYPE) {
            showWebVideo(title);
        }
    }

    /**
     * Story type, so a tap plays the video in the embedded player instead of the WebView.
     */
    private void showVideoThumbnail(PreviewOption preview, String thumbnailUrl) {
        showPlaceholder(preview.getTitle(), thumbnailUrl, PLACEHOLDER_STORY_TYPE, R.drawable.ic_video_story_placeholder, null);
    }

    // Runs on a background thread, the thumbnail is shown on the UI thread
    private void loadVideoUrlAsync(String videoId, PreviewOption preview) {
        // The comparison is by reference: if bindItem or another entry point ran in the meantime,
        // boundPreview differs and the thumbnail is dropped.
        String thumbnailUrl = getThumbnailUrl(videoId);
        activity.runOnUiThread(() -> {
            if (boundPreview == preview) {
                showVideoThumbnail(preview, thumbnailUrl);
            }
        });
    }

    /**
     * Releases the player and destroys the WebView so they stop playing and hold no resources
     * after the container is reused; nulling boundPreview makes pending callbacks ignore their
     * results.
     */
    private void clearBoundMedia() {
        if (playerView != null) {
            if (lifecycle != null) {
                lifecycle.removeObserver(playerView);
            } else {
                ((AppCompatActivity) activity).getLifecycle().removeObserver(playerView);
            }
            playerView.release();
            playerView = null;
        }
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        boundPreview = null;
    }

    private String getThumbnailUrl(String videoId) {
        // Fills the first template with the id and falls back to the second template when the
        // result is not a URL.
        String thumbnailUrl = com.valtevel.woworker.utils.AppUtils.fillPlaceholder(StringDecoder.decode(-9120107266040279696L), videoId);
        return !com.valtevel.woworker.utils.AppUtils.isUrl(thumbnailUrl) ? com.valtevel.woworker.utils.AppUtils.fillPlaceholder(StringDecoder.decode(-9120107476493677200L), videoId) : thumbnailUrl;
    }

    /**
     * Returns the default value when the text is null, blank, or lacks the prefix. The
     * case-insensitive pattern must match the whole text, and group 5 is used only when it is
     * exactly 11 characters long. The query-parameter fallback runs only while videoId is still
     * empty after that step.
     */
    public static String extractVideoId(String bodyText) {
        String videoId = StringDecoder.decode(-9120108614660010640L);
        if (bodyText != null && bodyText.trim().length() > 0 && bodyText.startsWith(StringDecoder.decode(-9120108618954977936L))) {
            String expression = StringDecoder.decode(-9120108640429814416L);
            CharSequence input = bodyText;
            Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(input);
            if (matcher.matches()) {
                String matchedId = matcher.group(5);
                if (matchedId != null && matchedId.length() == 11)
                    videoId = matchedId;
            }
            if (TextUtils.isEmpty(videoId)) {
                Uri uri = Uri.parse(bodyText);
                String query = uri.getQueryParameter(StringDecoder.decode(-9120109151530922640L));
                if (!TextUtils.isEmpty(query)) {
                    videoId = query;
                }
            }
        }

        return videoId;
    }

    private void initViews() {
        // Inflates the layout attached to this view; the binding is kept only through ViewRefs.
        MediaPostBinding binding = MediaPostBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120106819363680912L)), this, true);
        presenter = new MediaPostPresenter(activity);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewRefs = new ViewRefs(binding);
    }


    /**
     * Set story
     *
     * @param story   Story
     * @param onClick View.OnClickListener
     */
    public void setStory(Story story, OnClickListener onClick) {
        // The share card wraps its height, so auto sizing is turned off and the container gets
        // wrapping layout params; onClick is optional.
        autoSizeEnabled = false;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewRefs.container.setLayoutParams(params);
        viewRefs.container.removeAllViews();
        clearBoundMedia();
        shareView = new ShareView(activity);
        shareView.setPost(story);

        if (onClick != null) {
            shareView.setOnClickListener(onClick);
        }

        viewRefs.container.addView(shareView);
    }


    /**
     * Set media
     *
     * @param uris    ArrayList
     * @param isPrint boolean
     */
    public void setMedia(ArrayList uris, boolean isPrint) {
        setMediaInternal(uris, isPrint, true);
    }

    /**
     * Set media
     *
     * @param uris       ArrayList
     * @param isPrint    boolean
     * @param msgGallery boolean
     */
    public void setMediaInternal(ArrayList uris, boolean isPrint, boolean msgGallery) {
        // ImageSize entries go to both lists and keep any caption; every other entry is cast to
        // String, so other types throw ClassCastException.
        images = new ArrayList<>();
        boolean vertical = false;

        ArrayList<String> urls = new ArrayList<>();
        ArrayList<Pair<String, String>> captions = new ArrayList<>();
        MediaGridView imageView = new MediaGridView(getContext());

        imageView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.common_rounded_cell, null));
        viewRefs.container.removeAllViews();
        clearBoundMedia();
        viewRefs.container.addView(imageView);

        for (Object u : uris) {
            if (u instanceof ImageSize) {
                ImageSize image = (ImageSize) u;
                urls.add(image.getUrl());
                images.add(image);
                if (!TextUtils.isEmpty(image.getCaption())) {
                    captions.add(new Pair<>(image.getUrl(), image.getCaption()));
                }
                // Overwritten on each ImageSize, so the last image decides the orientation passed
                // to the grid.
                vertical = isPortrait(image);
            } else {
                urls.add((String) u);
            }
        }

        // With a mixed list the grid gets only the ImageSize items, while the gallery built from
        // urls gets every entry.
        if (!images.isEmpty()) {
            imageView.setImages(images, isCropped, gridColumns, vertical);
        } else {
            imageView.setImages(urls, isCropped, gridColumns, vertical);
        }


        // Print layouts get no click listener and therefore open no gallery.
        if (!isPrint) {
            bindImages(urls, captions, imageView, msgGallery);
        }
    }


    private boolean isPortrait(ImageSize i) {
        // Strictly taller than wide; a square image counts as landscape.
        return i.getWidth() < i.getHeight();
    }


    /**
     * Creates one MultimediaFile per URL in order, then attaches captions, and a tap on the grid
     * opens the gallery with these files.
     */
    private void bindImages(ArrayList<String> images, ArrayList<Pair<String, String>> captions, MediaGridView imageView, boolean msgGallery) {
        ArrayList<MultimediaFile> multimediaFiles;
        multimediaFiles = new ArrayList<>();

        for (String url : images) {
            String name = com.valtevel.woworker.utils.AppUtils.getFileNameWithoutExtension(url);
            multimediaFiles.add(new MultimediaFile(url, name, msgGallery));
        }

        if (!captions.isEmpty()) {
            for (Pair<String, String> caption : captions) {
                // Find MultimediaFile with corresponding url of the caption.first value
                MultimediaFile multimediaFile = multimediaFiles.get(multimediaFiles.indexOf(
                        new MultimediaFile(caption.first, com.valtevel.woworker.utils.AppUtils.getFileNameWithoutExtension(caption.first), msgGallery)
                ));
                // indexOf relies on MultimediaFile.equals; if no entry is equal it returns -1 and
                // get throws IndexOutOfBoundsException.
                multimediaFile.setCaption(caption.second);
            }
        }

        imageView.setOnClickListener(v -> openGallery(multimediaFiles, imageView, v));
    }


    private void openGallery(ArrayList<MultimediaFile> multimediaFiles, MediaGridView imageView, View v) {
        // The gallery always opens at index 0, passing the download flag set through
        // setIsDownloadDisabled.
        FullScreenImageGalleryActivity.start(activity, multimediaFiles, imageView.getImageView(), true, 0, downloadDisabled);
    }

    /**
     * Documents are not handled by this view
     *
     * @param d Document
     */
    @Override
    public void onDownloadFinished(Document d) {

    }

    /**
     * Documents are not handled by this view
     *
     * @param d Document
     */
    @Override
    public void onDownloadStarted(Document d) {

    }

    /**
     * Shows an error alert
     *
     * @param msg String
     */
    @Override
    public void showError(String msg) {
        // The activity must be a BaseActivity for the cast; the alert title is a translated fixed
        // text.
        DialogUtils.showMessageAlert((BaseActivity) activity, LanguageManager.translate(StringDecoder.decode(-9120109160120857232L)), msg);
    }


    /**
     * Auto size
     *
     * @param widthMeasureSpec  int
     * @param heightMeasureSpec int
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so children are measured; when auto sizing is on, only this view's own
        // dimensions are replaced afterwards.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int newHeight;
        int newWidth = MeasureSpec.getSize(widthMeasureSpec);

        if (autoSizeEnabled) {
            if (images != null && images.size() == 1) {
                // images holds only ImageSize entries, so the cast holds, and the height follows
                // that image's width and height scaled to the available width.
                newHeight = com.valtevel.woworker.utils.AppUtils.scaleClamped(
                        MeasureSpec.getSize(widthMeasureSpec),
                        ((ImageSize) images.get(0)).getWidth(),
                        ((ImageSize) images.get(0)).getHeight());
            } else {
                // keep a 16:9 aspect ratio
                newHeight = com.valtevel.woworker.utils.AppUtils.proportionalValue(newWidth, 16, 9);
                if (webView != null) {
                    // The WebView is resized to the 16:9 box during measuring, because it is
                    // created without layout params.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(newWidth, newHeight);
                    webView.setLayoutParams(params);
                }
            }
            setMeasuredDimension(newWidth, newHeight);
        }
    }


    /**
     * Set WebView with url and options
     *
     * @param videoUrl String
     */
    private void showWebVideo(String videoUrl) {
        // The WebView is built on the application context; JavaScript and DOM storage are enabled
        // for the embedded player page, and the chrome client handles its full-screen view.
        String embedUrl = buildEmbedUrl(videoUrl);
        webView = new WebView(getContext().getApplicationContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new FullscreenChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Both overloads, for newer and older API levels, load the target in this same
                // WebView and return true, so navigation stays inside the view.
                String url = request.getUrl().toString();
                view.loadUrl(url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(embedUrl);
        viewRefs.container.addView(webView);
    }

    /**
     * With the marker, path segment 1 is the id and segment 2 an optional token with a default, so
     * /x/abc/tok gives id abc and token tok. Otherwise the normalized URL is wrapped in a fixed
     * prefix and suffix.
     */
    private String buildEmbedUrl(String videoUrl) {
        String embedUrl;
        if (videoUrl.contains(StringDecoder.decode(-9120107798616224400L))) {
            List<String> segments = Uri.parse(videoUrl).getPathSegments();
            String videoId = segments.get(1);
            String token = segments.size() > 2 ? segments.get(2) : StringDecoder.decode(-9120107824386028176L);
            embedUrl = StringDecoder.decode(-9120107828680995472L) + videoId + StringDecoder.decode(-9120107936055177872L) + token;
        } else {
            String videoId = normalizeUrl(videoUrl);
            embedUrl = StringDecoder.decode(-9120107970414916240L) + videoId + StringDecoder.decode(-9120108107853869712L);
        }
        return embedUrl;
    }

    /**
     * After one text replacement the URL is split on a regex; a single part gets a fixed suffix
     * appended, while several parts have one substring replaced in the whole URL.
     */
    private String normalizeUrl(String videoUrl) {
        videoUrl = videoUrl.replace(StringDecoder.decode(-9120108421386482320L), StringDecoder.decode(-9120108502990860944L));
        String splitString = StringDecoder.decode(-9120108507285828240L);
        String[] videoPath = videoUrl.split(splitString);
        StringDecoder.decode(-9120108515875762832L);
        if (videoPath.length == 1) {
            videoUrl = videoPath[0] + StringDecoder.decode(-9120108520170730128L);
        } else {
            splitString = StringDecoder.decode(-9120108528760664720L);
            String replaceString = StringDecoder.decode(-9120108537350599312L);
            videoUrl = videoUrl.replace(splitString, replaceString);
        }
        return videoUrl;
    }

    /**
     * Shows the page's full-screen video view over the decor view, saving the system UI flags and
     * requested orientation so onHideCustomView can restore them.
     */
    private class FullscreenChromeClient extends WebChromeClient {
        private View customView;
        private CustomViewCallback customViewCallback;
        private int systemUiFlags;
        private int requestedOrientation;

        FullscreenChromeClient() {
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            if (customView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(activity.getApplicationContext().getResources(), R.drawable.video_poster);
        }

        @Override
        public void onHideCustomView() {
            ((FrameLayout) activity.getWindow().getDecorView()).removeView(customView);
            // Restored in reverse of onShowCustomView; the page is told last that the custom view
            // is gone.
            customView = null;
            activity.getWindow().getDecorView().setSystemUiVisibility(systemUiFlags);
            activity.setRequestedOrientation(requestedOrientation);
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second show request while a view is displayed hides the current one and does not
            // show the new view.
            if (customView != null) {
                onHideCustomView();
                return;
            }
            customView = view;
            systemUiFlags = activity.getWindow().getDecorView().getSystemUiVisibility();
            requestedOrientation = activity.getRequestedOrientation();
            customViewCallback = callback;
            ((FrameLayout) activity.getWindow().getDecorView())
                    .addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Hides the navigation and status bars and lets the sensor choose the orientation
            // while the video is full screen.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * Download disabled
     *
     * @param i int
     */
    public void setIsDownloadDisabled(int i) {
        downloadDisabled = i;
    }

    /**
     * With only a player view bound, the pause is queued until the player is ready; with neither,
     * nothing happens.
     */
    public void pausePlayback() {
        if (videoPlayer != null) {
            videoPlayer.pause();
        } else if (playerView != null) {
            playerView.getYouTubePlayerWhenReady(YouTubePlayer::pause);
        }
    }

    @Override
    public void failureCall(HappyException aError) {

    }

    /**
     * Call on String failure on internal parsing
     *
     * @param args Bundle
     */
    @Override
    public void onStringFailure(Bundle args) {
        // could not fetch metadata -> open link directly
        String title = args.getString(StringDecoder.decode(-9120107764256486032L));
        // If the thumbnail fetch fails, the video is loaded straight into the WebView, but only
        // while the same title is still bound.
        if (boundPreview != null && TextUtils.equals(boundPreview.getTitle(), title)) {
            showWebVideo(title);
        }
    }

    /**
     * Call on String load on internal parsing
     *
     * @param rawString String
     * @param args      Bundle
     */
    @Override
    public void onStringLoaded(String rawString, Bundle args) {
        // cache the fetched thumbnail url
        settings.storeValue(
                DiagnosticMessages.thumbnailKey(args.getString(StringDecoder.decode(-9120107717011845776L))),
                rawString
        );

        String title = args.getString(StringDecoder.decode(-9120107729896747664L));
        if (boundPreview != null && TextUtils.equals(boundPreview.getTitle(), title)) {
            showPlaceholder(title, rawString, PLACEHOLDER_DEFAULT_TYPE, R.drawable.default_image, null);
        }
    }

    /**
     * Lifecycle the video player view is registered with
     */
    public void setLifecycle(Lifecycle lifecycle) {
        // Must be set before playVideo runs and left unchanged until clearBoundMedia, because both
        // pick the lifecycle to add the player to or remove it from.
        this.lifecycle = lifecycle;
    }

    /**
     * setMedia under the name the feed uses, with the download switch set first (the gallery
     * reads it when opened).
     */
    public void setImages(ArrayList uris, boolean isPrint, boolean downloadEnabled) {
        setIsDownloadDisabled(downloadEnabled ? 0 : 1);
        setMedia(uris, isPrint);
    }

    /**
     * Hides the caption under the media, for a post whose text is nothing but the link shown.
     */
    public void hideText() {
        openButtonEnabled = false;
        viewRefs.captionView.setVisibility(GONE);
    }

}
