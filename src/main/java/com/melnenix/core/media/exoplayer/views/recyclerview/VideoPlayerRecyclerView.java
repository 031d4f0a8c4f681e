/*
 * Plays inline video in a vertically scrolling list using one ExoPlayer and one shared player
 * view. When scrolling goes idle, playVideoOnScroll picks an item. startPlaybackAt then finds that
 * item's VideoPlayerView, prepares the item's media URL and records which item is pending. The
 * shared view is inserted into that item only when the player reports READY for the same item, and
 * it is removed when the item's view leaves the window; the playerAttached flag tracks which state
 * holds. A second player view in a full-screen container can take over rendering. While a metrics
 * flag is set, scroll callbacks post view events for fully visible Story items.
 */
package com.melnenix.core.media.exoplayer.views.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.melnenix.core.media.exoplayer.views.PlayerViewCustom;
import com.valtevel.woworker.beans.Story;

import app.di.ServiceLocator;

import java.util.ArrayList;

import model.ItemHeader;
import model.ListItem;

import kotlin.coroutines.Continuation;

import app.autoplay.AutoplayStatus;
import app.util.AsyncHelper;

import playerview.Colors;
import playerview.PlayerViewFactory;

import request.EventMetricRequest;

import service.MetricsService;

import background.BackgroundTask;

import app.video.VideoPlayerView;

/**
 * A {@link RecyclerView} that plays the video of the most visible item when scrolling stops,
 * using a single shared player view.
 * <p>
 * The player view can be moved into a fullscreen container and back, and the visible events can
 * optionally be reported while scrolling.
 */
public class VideoPlayerRecyclerView extends RecyclerView {
    //vars
    private SimpleExoPlayer player;
    /**
     * Indexed by adapter position in reportVisibleEvents and startPlaybackAt, so its order must
     * match the adapter's items.
     */
    private ArrayList mediaObjects = new ArrayList<>();
    /**
     * Display size in pixels, read once in init and used to estimate how much of an item is on
     * screen.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;

    // controls
    private PlayerViewCustom playerView;

    /**
     * Adapter position last chosen for playback, or -1 when none; playVideoOnScroll returns early
     * when the new choice equals it.
     */
    private int targetPosition = -1;
    private Context appContext;
    private boolean fullscreen = false;
    /**
     * VideoPlayerView of the most recently targeted item; it keeps its value when a later target
     * has no such view.
     */
    private VideoPlayerView videoViewHolder;
    private PlayerViewCustom fullscreenPlayerView;
    private RelativeLayout fullscreenContainer;
    /**
     * Inline volume state saved on entering fullscreen and restored on leaving, because fullscreen
     * forces volume on.
     */
    private PlayerViewCustom.VolumeState savedVolumeState;
    /**
     * Item view whose detachment from the window releases the shared player view.
     */
    private View currentItemView;
    /**
     * Set when media was prepared for the target item; attachment on READY and showing the play
     * button on detach both depend on it.
     */
    private boolean playbackStarted;
    /**
     * Child index (position minus first visible position) of the prepared item, compared against
     * the Integer tag set on videoViewHolder.
     */
    private int playingIndex;
    /**
     * True while playerView sits inside an item layout; cleared by detachPlayerView.
     */
    private boolean playerAttached;


    /**
     * Created with the view, so posted runnables run on that thread's looper.
     */
    private final Handler handler = new Handler();
    /**
     * Requests immersive full screen on the container. It is posted with a delay after the
     * container is added rather than applied at once.
     */
    private final Runnable hideSystemUiRunnable = new Runnable() {
        @Override
        public void run() {
            fullscreenContainer.setSystemUiVisibility(SYSTEM_UI_FLAG_LOW_PROFILE
                    | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | SYSTEM_UI_FLAG_FULLSCREEN
                    | SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    };

    /**
     * Header of the item last passed to startPlaybackAt; an empty placeholder when the position
     * was past the list.
     */
    private ItemHeader currentMediaItem;
    private AutoplayStatus autoplayStatus;
    /**
     * When true, every onScrolled callback runs reportVisibleEvents.
     */
    private boolean metricsExperiment;

    public VideoPlayerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The player, shared player view and all listeners are built here, before any scrolling or
        // play click can use them.
        init(context);
    }

    private void updatePlayerLayout(int width) {
        // Fixes a 16:9 box from the width with integer division, e.g. a width of 1080 gives a
        // height of 9720 / 16 = 607.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width * 9 / 16);
        playerView.setLayoutParams(layoutParams);
    }

    private void attachPlayer() {
        // The size comes from the target item's video container, so that container must already be
        // laid out with a width.
        updatePlayerLayout(videoViewHolder.getWidth());
        // Index 0 puts the player below the item's other children, such as its play button and
        // loading indicator.
        videoViewHolder.addView(playerView, 0);
        playerAttached = true;
        playerView.requestFocus();
        playerView.setVisibility(VISIBLE);
        playerView.setAlpha(1);
        // The item's play button is hidden once the video itself is shown.
        videoViewHolder.hidePlayButton();
    }

    private void reportVisibleEvents() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.getLayoutManager();

        if (layoutManager == null)
            return;

        // Positions are adapter positions and are used directly as indexes into mediaObjects.
        int firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition();

        // A negative first position means no items are laid out, so there is nothing to report.
        if (firstVisibleItemIndex < 0)
            return;

        // Every position from first to last inclusive is checked; each qualifying Story is posted
        // again on every scroll callback while it stays visible.
        for (int i = firstVisibleItemIndex; i <= lastVisibleItemIndex; i++) {
            ListItem item = (ListItem) this.mediaObjects.get(i);

            Object content = item.getContent();
            if (content instanceof Story) {
                Story event = (Story) content;

                View view = layoutManager.findViewByPosition(i);

                // Items scrolled partly out of view are skipped; see isViewVisibleEnough for the
                // rule.
                if (view != null && isViewVisibleEnough(view)) {
                    // The id string must parse as an int. A zero event id or event date id is sent
                    // as null rather than 0.
                    EventMetricRequest eventRequest = new EventMetricRequest(
                            Integer.parseInt(event.getId()),
                            event.getCategoryType(),
                            event.getEventId() == 0 ? null : event.getEventId(),
                            event.getIdEventDate() == 0 ? null : event.getIdEventDate());


                    // The request is handed to a background task so the scroll callback does not
                    // wait for it.
                    BackgroundTask asyncTask = new BackgroundTask();
                    asyncTask.execute(() -> postEvent(eventRequest));
                }
            }
        }
    }

    /**
     * Counts a view as visible enough when it is entirely on screen, or when it is at least as
     * tall as this list and so can never be fully shown.
     */
    private boolean isViewVisibleEnough(View view) {
        Rect rect = new Rect();

        // getGlobalVisibleRect returns false when no part of the view is visible.
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }

        // Example: a 400 px item showing a 400 px rect passes; one showing only 250 px fails
        // unless the item is at least as tall as the list.
        return view.getHeight() == rect.height() || view.getHeight() >= this.getHeight();
    }


    private static void postEvent(EventMetricRequest eventRequest) {
        // AsyncHelper.launch supplies the coroutine continuation that the metrics service's
        // suspending call needs.
        AsyncHelper.launch(continuation -> sendEventMetric(eventRequest, (Continuation) continuation));
    }

    // Sends the request through the metrics service resolved from the service locator.
    private static Object sendEventMetric(EventMetricRequest eventRequest, Continuation continuation) {
        // Returns whatever the suspending call returns through the continuation.
        return ServiceLocator.get(MetricsService.class).trackEventView(eventRequest, continuation);
    }

    private void scheduleHideSystemUi() {
        // Removing any pending run first leaves at most one scheduled, so quick repeated toggles
        // do not stack them.
        handler.removeCallbacks(hideSystemUiRunnable);
        handler.postDelayed(hideSystemUiRunnable, 100L);
    }

    /**
     * Returns the visible height of the item at the given position, or 0 if it has no child view.
     */
    private int getVisibleVideoSurfaceHeight(int playPosition) {
        // The child index is the position minus the first visible item position. An index outside
        // the attached children gives a null child and a height of 0.
        int at = playPosition - ((LinearLayoutManager) this.getLayoutManager()).findFirstVisibleItemPosition();

        // The index is logged before the lookup.
        Log.d("VideoPlayerRecyclerView", "getVisibleVideoSurfaceHeight: at: " + at);


        // getChildAt returns null when the index is outside the attached children.
        View child = this.getChildAt(at);
        if (child == null) {
            return 0;
        }

        int[] location = new int[2];
        // Only the vertical position in the window is used.
        child.getLocationInWindow(location);

        // A child whose top is above the window gives its negative top plus screenWidth, e.g. -300
        // + 1080 = 780.
        if (location[1] < 0) {
            return location[1] + screenWidth;
        } else {
            // Otherwise the result is the distance from the child's top to the screen bottom, e.g.
            // 2000 - 1500 = 500; larger means more of the item is on screen.
            return screenHeight - location[1];
        }
    }


    private void init(Context context) {
        // The application context keeps the long-lived player views from holding the activity.
        this.appContext = context.getApplicationContext();
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        // getSize gives the usable display size, stored for getVisibleVideoSurfaceHeight.
        display.getSize(point);

        screenWidth = point.x;
        screenHeight = point.y;

        playerView = new PlayerViewFactory().create(appContext);
        // A click on the inline player controls toggles fullscreen; the second argument is false
        // here and true for the fullscreen view.
        playerView.setControlClickListener((v) -> onPlayerClick(v), false);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

        // Create the player
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // Adaptive selection lets the track selector change quality using the bandwidth meter's
        // estimates.
        AdaptiveTrackSelection.Factory factory = new AdaptiveTrackSelection.Factory();

        // The player is built from the passed context, while the player views use the application
        // context.
        player = new SimpleExoPlayer.Builder(context).setTrackSelector(new DefaultTrackSelector(factory))
                .setBandwidthMeter(bandwidthMeter).build();


        playerView.setPlayer(player);


        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Playback is chosen only when scrolling settles, not on every frame of motion.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d("VideoPlayerRecyclerView", "onScrollStateChanged: caled");

                    // canScrollVertically(1) is false at the bottom of the list, where the last
                    // item is played even if another is more visible.
                    if (!recyclerView.canScrollVertically(1)) {
                        playVideoOnScroll(true);
                    } else {
                        playVideoOnScroll(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("VideoPlayerRecyclerView", "onScrolled: called");
                if (metricsExperiment) {
                    reportVisibleEvents();
                }
            }
        });

        this.addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Only the current item's view matters; other items leaving the screen do not
                // touch the player.
                if (currentItemView != null && currentItemView.equals(view)) {
                    Log.e("VideoPlayerRecyclerView", "onChildViewDetachedFromWindow.");
                    releasePlayerView();
                }
            }

            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                Log.e("VideoPlayerRecyclerView", "onChildViewAttachedToWindow.");
                // Every attached item that has a VideoPlayerView gets its play button wired again,
                // because recycled views are re-bound.
                View v = view.findViewById(VideoPlayerView.VIEW_ID);
                if (v instanceof VideoPlayerView) {
                    VideoPlayerView videoPlayerView = (VideoPlayerView) v;
                    videoPlayerView.getPlayButton().setOnClickListener((playButton) -> onPlayClick(view, playButton));
                }
            }

            private void onPlayClick(View view, View playButton) {
                // The adapter position is read at click time, so it reflects the item currently in
                // the recycled view.
                int position = getChildAdapterPosition(view);

                // forcePlay true prepares the media even when autoplay is set to never.
                startPlaybackAt(position, true);
            }
        });

        player.addListener(new Player.EventListener() {

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playerState) {

                // Only buffering and ready change the item's UI; ended and idle do nothing
                // visible.
                switch (playerState) {
                    case Player.STATE_BUFFERING:
                        Log.e("VideoPlayerRecyclerView", "onPlayerStateChanged: Buffering video.");
                        // A buffering event can arrive before any item was targeted, hence the
                        // null check.
                        if (videoViewHolder != null) {
                            videoViewHolder.showLoading();
                        }
                        break;
                    case Player.STATE_ENDED:
                        Log.d("VideoPlayerRecyclerView", "onPlayerStateChanged: Video ended.");
                        break;
                    case Player.STATE_IDLE:

                        break;
                    case Player.STATE_READY:
                        Log.e("VideoPlayerRecyclerView", "onPlayerStateChanged: Ready to play.");
                        if (videoViewHolder != null) {
                            videoViewHolder.hideLoading();
                            // The item is told the player is ready before the shared view is moved
                            // into it.
                            videoViewHolder.onPlayerReady();
                            if (!playerAttached) {
                                // Attaches only if the prepared item is still the one in
                                // videoViewHolder; the holder's tag must be an Integer, as set in
                                // startPlaybackAt.
                                if (playbackStarted && playingIndex == ((Integer) videoViewHolder.getTag())) {
                                    attachPlayer();
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                // This and the following overrides only delegate to the interface defaults and add
                // no behaviour.
                Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
            }

            @Override
            public void onSeekProcessed() {
                Player.EventListener.super.onSeekProcessed();
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                Player.EventListener.super.onLoadingChanged(isLoading);
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Player.EventListener.super.onRepeatModeChanged(repeatMode);
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Player.EventListener.super.onPlayerError(error);
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                Player.EventListener.super.onPositionDiscontinuity(reason);
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
            }

        });
    }

    private void detachPlayerView(PlayerView playerView) {
        // A view with no parent is already detached, so there is nothing to remove or update.
        ViewGroup vg = (ViewGroup) playerView.getParent();

        if (vg == null) {
            return;
        }

        int index = vg.indexOfChild(playerView);
        // indexOfChild is negative if the parent no longer lists the view.
        if (index >= 0) {
            vg.removeViewAt(index);
            playerAttached = false;
            // The play button returns only for an item whose media was prepared, so the user can
            // start it again.
            if (playbackStarted) {
                videoViewHolder.showPlayButton();
            }
            videoViewHolder.hideLoading();
        }
    }

    private void releasePlayerView() {
        // When the player is attached, the item is restored to its idle look and targetPosition is
        // cleared so the same item can be chosen again later.
        if (playerAttached) {
            detachPlayerView(this.playerView);

            targetPosition = -1;

            playerView.setVisibility(INVISIBLE);

            videoViewHolder.showPlayButton();

            videoViewHolder.hideLoading();

            videoViewHolder.reset();
        } else {
            if (videoViewHolder != null) {
                videoViewHolder.hideLoading();
            }
            playbackStarted = false;
        }
    }


    private void startPlaybackAt(int position, boolean forcePlay) {
        // Recorded before any checks, so an early return on a missing child still leaves this
        // position as the target.
        targetPosition = position;
        PlayerView currentPlayer = playerView;
        if (currentPlayer == null) {
            return;
        }

        // Hiding and detaching first means the old item never shows the new media while it loads.
        playerView.setVisibility(INVISIBLE);
        detachPlayerView(playerView);


        // Converts the adapter position to a child index, e.g. position 7 with first visible 5
        // gives child 2.
        int adjustPosition = position - ((LinearLayoutManager) this.getLayoutManager()).findFirstVisibleItemPosition();
        View child = this.getChildAt(adjustPosition);

        if (child == null) {
            return;
        }

        // Expects the adapter to store each item's ViewHolder as the tag of its item view.
        ViewHolder childViewHolder = (ViewHolder) child.getTag();

        if (childViewHolder == null) {
            // Without a ViewHolder the target is cleared so a later scroll can retry this
            // position.
            targetPosition = -1;
            return;
        }
        currentItemView = childViewHolder.itemView;
        View childView = currentItemView.findViewById(VideoPlayerView.VIEW_ID);

        if (childView instanceof VideoPlayerView) {
            this.videoViewHolder = (VideoPlayerView) childView;
            // The tag is the child index, matched later against playingIndex when the player
            // becomes ready.
            this.videoViewHolder.setTag(adjustPosition);
        }

        playerView.setPlayer(player);

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                appContext, Util.getUserAgent(appContext, "RecyclerView VideoPlayer"));

        // Placeholder with an empty URL for positions past the list, which leads to the no-media
        // branch below.
        ItemHeader itemHeader = new ItemHeader("", 0, 0);

        if (position < mediaObjects.size()) {
            itemHeader = ((ListItem) mediaObjects.get(position)).getHeader();
        }

        currentMediaItem = itemHeader;

        if (!TextUtils.isEmpty(itemHeader.getMediaUrl())) {

            // With autoplay set to never, media is prepared only for an explicit play click.
            if (autoplayStatus != AutoplayStatus.AUTOPLAY_STATE_NEVER || forcePlay) {
                playbackStarted = true;
                playingIndex = adjustPosition;


            ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(Uri.parse(itemHeader.getMediaUrl()));
            // Preparing replaces whatever the shared player was playing before.
            player.prepare(videoSource);
            player.setPlayWhenReady(true);
        }

            // Runs whenever the URL is set, whether or not media was prepared; attachPlayer hides
            // the button again once playback is ready.
            if (videoViewHolder != null && childView != null) {
                videoViewHolder.showPlayButton();
            }

            // Gives the view the item's declared video size.
            playerView.setVideoSize(itemHeader.getWidth(), itemHeader.getHeight());

        }
        else {
            // An item without media clears the playback state and shows no play button.
            playingIndex = 0;
            playbackStarted = false;
            if (videoViewHolder != null && childView != null) {
                videoViewHolder.hidePlayButton();
            }
        }
    }

    private void onPlayerClick(View sectionView) {
        toggleFullscreen();
    }

    private static void onFullscreenContainerClick(View sectionView) {

    }

    private boolean onFullscreenKey(View sectionView, int keyCode, KeyEvent event) {
        // Reacts only to the key release, and only while fullscreen, so back behaves normally
        // otherwise.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && fullscreen) {
            toggleFullscreen();
            // Returning true consumes the back key so it does not also reach the activity.
            return true;
        }

        return false;
    }

    private void onPlayerViewClick(View sectionView) {
        toggleFullscreen();
    }

    private void toggleFullscreen() {
        // Leaving fullscreen locks portrait and removes the container before moving rendering back
        // to the inline view.
        if (fullscreen) {
            fullscreen = false;
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            removeFullscreenView(fullscreenContainer);
            // switchTargetView moves the player's output between views without re-preparing the
            // media.
            PlayerView.switchTargetView(player, fullscreenPlayerView, playerView);
            playerView.setVolumeControl(savedVolumeState);
        } else {
            fullscreen = true;
            // Built lazily on first use and kept for later toggles.
            createFullscreenPlayer();
            fullscreenPlayerView.requestFocus();
            // The container must be in the hierarchy before rendering switches to its player view.
            addFullscreenView(fullscreenContainer);
            PlayerView.switchTargetView(player, playerView, fullscreenPlayerView);
            // The inline volume is saved only after switching, and is restored on exit.
            savedVolumeState = playerView.getVolumeState();
            fullscreenPlayerView.setVolumeControl(PlayerViewCustom.VolumeState.ON);
            // Hiding system UI is delayed so the container is attached first.
            scheduleHideSystemUi();
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
    }

    public void addFullscreenView(View view) {
        // android.R.id.content is the activity's content root, so the view covers the whole
        // content area.
        ViewGroup content = getRootView().findViewById(android.R.id.content);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        content.addView(view, layoutParams);
    }

    public void createFullscreenContainer() {
        // Created once; the fullscreen player view must already exist because it is added here.
        if (fullscreenContainer == null) {
            fullscreenContainer = new RelativeLayout(this.appContext);
            fullscreenContainer.setGravity(RelativeLayout.CENTER_VERTICAL);
            // The background uses the player background color from the shared palette.
            fullscreenContainer.setBackgroundColor(ContextCompat.getColor(this.appContext, Colors.playerBackground));
            fullscreenContainer.setOnClickListener((view) ->
                    onFullscreenContainerClick(view));
            fullscreenContainer.addView(fullscreenPlayerView);
        }
    }

    public void createFullscreenPlayer() {
        // Creates the view and its container once; later calls reuse both.
        if (fullscreenPlayerView == null) {
            this.fullscreenPlayerView = new PlayerViewFactory().create(this.appContext);
            this.fullscreenPlayerView.setControlClickListener((v) -> onPlayerViewClick(v), true);
            this.fullscreenPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            // Passing -1 for both dimensions differs from the inline view, which receives each
            // item's real size.
            this.fullscreenPlayerView.setVideoSize(-1, -1);
            // Focusable in touch mode so it can take focus and receive the back key in
            // onFullscreenKey.
            this.fullscreenPlayerView.setFocusableInTouchMode(true);
            this.fullscreenPlayerView.setOnKeyListener((v, keyCode, event) ->
                    onFullscreenKey(v, keyCode, event));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.fullscreenPlayerView.setLayoutParams(params);
            // Must run after the view is created, since the container adds this view.
            createFullscreenContainer();
        }
    }

    public void pause() {

        if (playerView != null) {
            // Delegates to the custom view, which pauses the shared player it holds.
            playerView.pausePlayback();
        }
    }

    public void onHostPause() {

        if (playerView != null) {
            playerView.resumePlayback();
        }
        // Leaves fullscreen before the host pauses, so the container and orientation are restored.
        if (fullscreenPlayerView != null && fullscreen) {
            toggleFullscreen();
        }
    }


    public void setAutoplayStatus(AutoplayStatus autoplayStatus) {
        this.autoplayStatus = autoplayStatus;
    }


    public void setMediaObjects(ArrayList<ListItem> mediaObjects) {
        // Replaces the list reference; callers must keep it in step with the adapter's items.
        this.mediaObjects = mediaObjects;
    }


    public void setMetricsExperiment(boolean val) {
        // Takes effect from the next onScrolled callback.
        this.metricsExperiment = val;
    }



    /**Controls the Playback of the current media item.
        Picks the more visible of the first two visible items (or the last item when scrolled to the end)
        and starts playback there, unless that item is already the target.
        * @param scrolledToEnd User has scrolled to the end on the feed.
    **/
    public void playVideoOnScroll(boolean scrolledToEnd) {
        int targetPos;
        if (!scrolledToEnd) {
            int firstVisibleItemPosition = ((LinearLayoutManager) this.getLayoutManager()).findFirstVisibleItemPosition();
            int lastVisibleItemPosition = ((LinearLayoutManager) this.getLayoutManager()).findLastVisibleItemPosition();

            // Only the first two visible items compete, e.g. first 3 and last 6 becomes 3 against
            // 4.
            if (lastVisibleItemPosition - firstVisibleItemPosition > 1) {
                lastVisibleItemPosition = firstVisibleItemPosition + 1;
            }

            // something is wrong. return.
            if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) {
                return;
            }

             // A single visible item is chosen without measuring.
             if (firstVisibleItemPosition == lastVisibleItemPosition) {
                targetPos = lastVisibleItemPosition;
            }

            else if (getVisibleVideoSurfaceHeight(firstVisibleItemPosition) > getVisibleVideoSurfaceHeight(
                    lastVisibleItemPosition)) {
                targetPos = firstVisibleItemPosition;
            }
            else {
                targetPos = lastVisibleItemPosition;
            }
        }
        else {
            // The last list index is used directly, without checking whether that item is
            // attached.
            targetPos = mediaObjects.size() - 1;
        }

        Log.d("VideoPlayerRecyclerView", "playVideo: target position: " + targetPos);

        // skip if this list-item is already the target
        if (targetPos == targetPosition) {
            return;
        }

        startPlaybackAt(targetPos, false);

    }

    public void release() {
        // Frees the player's decoders and resources; after this the player field is null.
        if (player != null) {
            player.release();
            player = null;
        }
        // Clearing it means a later detach of that item no longer releases the player view.
        this.currentItemView = null;
    }

    public void removeFullscreenView(View view) {
        ((ViewGroup) getRootView().findViewById(android.R.id.content)).removeView(view);
    }
}
