/*
 * Plays one media item's URL in an ExoPlayer and shows it in a custom player view that is inserted
 * into this layout once playback first becomes ready. Both constructors build the player and view
 * through initPlayer. bindMedia wires the inherited play button so a click calls loadMedia.
 * loadMedia prepares a progressive source and starts playback. The listener reacts to the READY
 * state by seeking to the stored position and attaching the view pinned to all four sides.
 * videoAttached is the state shared by loadMedia, the listener and addPlayerView. pause, resume
 * and release act on the view or player created at construction.
 */
package com.melnenix.core.media.exoplayer.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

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
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class MediaContainerFull extends app.video.VideoPlayerView {
    private PlayerViewCustom playerView;
    private SimpleExoPlayer player;
    private model.ItemHeader mediaItem;
    /**
     * False from each loadMedia call until the first READY state, so the seek and attach run once
     * per load rather than on every return to READY after buffering.
     */
    private boolean videoAttached = false;
    /**
     * The seek target applied on attach; in this class it is only read, in the READY branch.
     */
    private long playbackPosition = 0;

    public MediaContainerFull(Context context) {
        super(context);
        // Called from both constructors so playerView and player exist before any public method
        // can run.
        initPlayer();
    }

    public MediaContainerFull(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayer();
    }

    private void applyConstraints() {
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning first keeps the constraints already set on the other children, so applyTo only
        // adds the four connections for playerView.
        constraintSet.clone(this);
        // Sides: 3 = top, 6 = start, 7 = end, 4 = bottom
        constraintSet.connect(playerView.getId(), 3, this.getId(), 3);
        constraintSet.connect(playerView.getId(), 6, this.getId(), 6);
        constraintSet.connect(playerView.getId(), 7, this.getId(), 7);
        constraintSet.connect(playerView.getId(), 4, this.getId(), 4);
        constraintSet.applyTo(this);
    }

    private void addPlayerView() {
        // A view that already has a parent cannot be added again (addView throws), so repeated
        // READY handling reuses the attached view; index 0 draws it beneath the other children.
        if (playerView.getParent() == null) {
            this.addView(playerView, 0);
        }
        this.videoAttached = true;
        playerView.requestFocus();
        playerView.setVisibility(VISIBLE);
        playerView.setAlpha(1);
        hidePlayButton();
        // Runs after addView because the set is applied by id to children that are present in the
        // layout.
        applyConstraints();
    }

    private void onPlayButtonClick(model.ItemHeader mediaItem, View view) {
        // The clicked view is ignored; the item is the one captured when bindMedia set the
        // listener.
        loadMedia(mediaItem);
    }

    public void pause() {
        if (playerView != null) {
            // The view records whether playback was running, so resume restores that state rather
            // than always playing.
            playerView.pausePlayback();
        }
    }

    public void resume() {
       if (playerView != null) {
           playerView.resumePlayback();
       }
    }

    public void loadMedia(model.ItemHeader mediaItem) {
        // The application context keeps the data source and player from holding on to the hosting
        // Activity.
        Context context = getContext().getApplicationContext();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, "RecyclerView VideoPlayer"));
        // Resetting the flag makes the next READY state seek and attach again for this new source.
        videoAttached = false;

        model.ItemHeader mediaObject = mediaItem;
        ProgressiveMediaSource videoSource =
                new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(mediaObject.getUrl()));

        player.prepare(videoSource);
        // Playback begins on its own once the source reaches READY.
        player.setPlayWhenReady(true);
    }

    /**
     * Only the playback-state callback does any work; the other overrides pass through to the
     * listener's default methods.
     */
    Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onLoadingChanged(boolean isLoading) {
            Player.EventListener.super.onLoadingChanged(isLoading);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // STATE_IDLE is not handled and falls through with no effect.
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    Log.e("MediaContainerFull", "onPlayerStateChanged: Buffering video.");
                    showLoading();
                    break;
                case Player.STATE_ENDED:
                    Log.d("MediaContainerFull", "onPlayerStateChanged: Video ended.");
                    break;
                case Player.STATE_READY:
                    Log.e("MediaContainerFull", "onPlayerStateChanged: Ready to play.");
                    hideLoading();
                    onPlayerReady();
                    // For example, after a load: BUFFERING, then READY seeks, attaches and sets
                    // the flag, then a later BUFFERING-READY pair only toggles loading.
                    if (!videoAttached) {
                        player.seekTo(playbackPosition);
                        addPlayerView();
                    }
                    break;
            }
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean isShuffling) {
            Player.EventListener.super.onShuffleModeEnabledChanged(isShuffling);
        }


        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            Player.EventListener.super.onRepeatModeChanged(repeatMode);
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            Player.EventListener.super.onPositionDiscontinuity(reason);
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Player.EventListener.super.onPlayerError(error);
        }

        @Override
        public void onSeekProcessed() {
            Player.EventListener.super.onSeekProcessed();
        }
    };

    public void initPlayer() {
        Context context = getContext().getApplicationContext();
        playerView = new playerview.PlayerViewFactory().create(context);
        // ConstraintSet connections refer to views by id, so the view needs a generated id before
        // applyConstraints runs.
        playerView.setId(View.generateViewId());
        // Resize mode 0: fit
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        // Adaptive track selection uses the bandwidth meter's estimates to choose track quality.
        player = new SimpleExoPlayer.Builder(context).setTrackSelector(defaultTrackSelector)
                .setBandwidthMeter(bandwidthMeter).build();
        // PlayerViewCustom.setPlayer also enables the controller and mutes the player, so playback
        // starts silent.
        playerView.setPlayer(player);
        player.addListener(playerListener);
    }

    public void bindMedia(model.ItemHeader mediaItem) {
        this.mediaItem = mediaItem;
        getPlayButton().setOnClickListener(view -> onPlayButtonClick(mediaItem, view));
        // Passing -1 for both sizes makes PlayerViewCustom.onMeasure use the height given by the
        // parent instead of one derived from the video's aspect ratio.
        playerView.setVideoSize(-1, -1);
    }

    public void release() {
        // The null check and reset mean a second call does nothing.
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
    }
}
