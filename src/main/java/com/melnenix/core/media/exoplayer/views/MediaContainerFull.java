package com.melnenix.core.media.exoplayer.views;

import playback.FormListener;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.d_2;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.c_2;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.m_2;
import com.google.android.exoplayer2.n_2;

import source.TrackGroupList;
import source.VideoSource;

import selection.FieldSectionView;

import upstream.BandwidthEstimator;
import upstream.FieldEntry;

import util.PlayerUtil;

/**
 * Hosts one player view and one player; the view is only added to this layout once playback first
 * reaches the ready state.
 */
public class MediaContainerFull extends base.VideoPlayerView {
    private PlayerViewCustom playerView;
    private m_2 player;
    private model.ItemHeader mediaItem;
    private boolean videoAttached = false;
    private long playbackPosition = 0;

    public MediaContainerFull(Context context) {
        super(context);
        initPlayer();
    }

    public MediaContainerFull(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayer();
    }

    /**
     * Pins the player view to all four sides of this container, so it fills it; must run after the
     * view is added, since the constraint set is cloned from the current children.
     */
    private void applyConstraints() {
        d_2 constraintSet = new d_2();
        constraintSet.f(this);
        // Sides: 3 = top, 6 = start, 7 = end, 4 = bottom
        constraintSet.g(playerView.getId(), 3, this.getId(), 3);
        constraintSet.g(playerView.getId(), 6, this.getId(), 6);
        constraintSet.g(playerView.getId(), 7, this.getId(), 7);
        constraintSet.g(playerView.getId(), 4, this.getId(), 4);
        constraintSet.c(this);
    }

    private void addPlayerView() {
        // Index 0 puts the player view beneath existing children such as the play button.
        this.addView(playerView, 0);
        this.videoAttached = true;
        playerView.requestFocus();
        playerView.setVisibility(VISIBLE);
        playerView.setAlpha(1);
        onVideoShown();
        applyConstraints();
    }

    private void onPlayButtonClick(model.ItemHeader mediaItem, View view) {
        loadMedia(mediaItem);
    }

    public void pause() {
        if (playerView != null) {
            playerView.pausePlayback();
        }
    }

    public void resume() {
       if (playerView != null) {
           playerView.resumePlayback();
       }
    }

    /**
     * Each call builds a new source and starts playback; the view stays detached until the ready
     * state arrives.
     */
    public void loadMedia(model.ItemHeader mediaItem) {
        Context context = getContext().getApplicationContext();
        FieldEntry dataSourceFactory = new FieldEntry(context,
                PlayerUtil.userAgent(context, "RecyclerView VideoPlayer"));
        // Cleared so the next ready state seeks and attaches the view again.
        videoAttached = false;

        model.ItemHeader mediaObject = mediaItem;
        VideoSource videoSource =
                new VideoSource.Factory(dataSourceFactory).create(Uri.parse(mediaObject.getUrl()));

        // The player field is never null here unless release() has run, after which this call
        // would throw.
        player.d0(videoSource);
        player.h(true);
    }

    /**
     * Only the playback-state callback does any work; the other overrides pass through to the base
     * listener.
     */
    j_2.a_2 playerListener = new j_2.a_2() {
        @Override
        public void i(boolean isLoading) {
            super.i(isLoading);
        }

        @Override
        public void z(boolean playWhenReady, int playbackState) {
            // Playback states: 2 = buffering, 3 = ready, 4 = ended
            switch (playbackState) {
                // Buffering shows the spinner but leaves the view as it is.
                case 2:
                    Log.e("MediaContainerFull", "onPlayerStateChanged: Buffering video.");
                    showLoading();
                    break;
                case 4:
                    Log.d("MediaContainerFull", "onPlayerStateChanged: Video ended.");
                    break;
                case 3:
                    Log.e("MediaContainerFull", "onPlayerStateChanged: Ready to play.");
                    hideLoading();
                    onVideoReady();
                    // Runs once per load: the seek to the stored position and the view attach
                    // happen on the first ready state only.
                    if (!videoAttached) {
                        // playbackPosition is never changed in this class, so this always seeks to
                        // 0.
                        player.y(playbackPosition);
                        addPlayerView();
                    }
                    break;
            }
        }

        @Override
        public void d(boolean isShuffling) {
            super.d(isShuffling);
        }


        @Override
        public void k(TrackGroupList trackGroups, FieldSectionView trackSelections) {
            super.k(trackGroups, trackSelections);
        }

        @Override
        public void D(int repeatMode) {
            super.D(repeatMode);
        }

        @Override
        public void C(n_2 timeline, Object manifest, int reason) {
            super.C(timeline, manifest, reason);
        }

        @Override
        public void c(FormListener playbackParameters) {
            super.c(playbackParameters);
        }

        @Override
        public void p(int error) {
            super.p(error);
        }

        @Override
        public void q(ExoPlaybackException error) {
            super.q(error);
        }

        @Override
        public void s() {
            super.s();
        }
    };

    /**
     * Called from both constructors, so every instance owns a player until release().
     */
    public void initPlayer() {
        // The application context keeps the player and view from holding on to the activity
        // context.
        Context context = getContext().getApplicationContext();
        playerView = new layout.PlayerViewInflater().inflate(context);
        playerView.setId(View.generateViewId());
        // Resize mode 0: fit
        playerView.setResizeMode(0);

        BandwidthEstimator bandwidthMeter = new BandwidthEstimator();

        selection.AdaptiveSelection.Factory videoTrackSelectionFactory = new selection.AdaptiveSelection.Factory(bandwidthMeter);
        selection.VideoTrackSelector defaultTrackSelector = new selection.VideoTrackSelector(videoTrackSelectionFactory);

        player = c_2.c(context, defaultTrackSelector);
        playerView.setPlayer(player);
        player.w(playerListener);
    }

    /**
     * Passing -1 for both sides makes the player view take its height from the parent spec instead
     * of the video aspect.
     */
    public void bindMedia(model.ItemHeader mediaItem) {
        this.mediaItem = mediaItem;
        getPlayButton().setOnClickListener(view -> onPlayButtonClick(mediaItem, view));
        playerView.setVideoSize(-1, -1);
    }

    /**
     * Safe to call twice; later calls to loadMedia will fail once the player is null.
     */
    public void release() {
        if (this.player != null) {
            this.player.b();
            this.player = null;
        }
    }
}
