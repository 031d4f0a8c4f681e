/*
 * Extends ExoPlayer's PlayerView with mute and unmute icons, a primary or secondary control
 * button, a height-capped shutter view and a measured height derived from the video size. The
 * constructor looks up these child views by id. setPlayer turns the controller on and mutes each
 * new player. The volume icons switch the state through setVolumeControl. onMeasure forces a
 * height computed from the width and the size given to setVideoSize, then posts a shutter resize
 * for that height. pausePlayback and resumePlayback share the resumeOnShow flag.
 */
package com.melnenix.core.media.exoplayer.views;

import layout.ViewIds;

import image.Dimensions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

public class PlayerViewCustom extends PlayerView {

    public enum VolumeState {
        ON,
        OFF
    }

    /**
     * Both set to -1 means use the parent's height. A 0 in either switches to a 16:9 height.
     */
    private int videoWidth;
    private int videoHeight;
    private View primaryButton, secondaryButton;
    private View volumeOnButton, volumeOffButton;
    private View shutterView;
    private VolumeState volumeState;
    /**
     * The play-when-ready flag saved by pausePlayback and restored by resumePlayback; false until
     * the first pause.
     */
    private boolean resumeOnShow;

    public PlayerViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // The ids must exist in the layout inflated by the super constructor, since a missing view
        // makes the setOnClickListener and setVisibility calls throw.
        bindViews();
    }

    private void updateVolumeIcons() {
        // Nothing changes while volumeState is still null, because neither branch matches.
        if (volumeOnButton == null || volumeOffButton == null)
            return;

        if (volumeState == VolumeState.OFF) {
            volumeOnButton.setVisibility(View.GONE);
            volumeOffButton.setVisibility(View.VISIBLE);
        } else if (volumeState == VolumeState.ON) {
            volumeOnButton.setVisibility(View.VISIBLE);
            volumeOffButton.setVisibility(View.GONE);
        }
    }

    private void bindViews() {
        
        volumeOnButton = findViewById(ViewIds.volumeOn);
        volumeOffButton = findViewById(ViewIds.volumeOff);
        secondaryButton = findViewById(ViewIds.secondaryControl);
        primaryButton = findViewById(ViewIds.primaryControl);
        shutterView = findViewById(ViewIds.shutter);

        // The visible icon shows the current state, so clicking "on" mutes and clicking "off"
        // unmutes.
        volumeOnButton.setOnClickListener(this::onVolumeOnClick);
        volumeOffButton.setOnClickListener(this::onVolumeOffClick);

        secondaryButton.setVisibility(GONE);
        primaryButton.setVisibility(GONE);
    }

    private void onVolumeOnClick(View v) {
        setVolumeControl(VolumeState.OFF);
    }

    private void onVolumeOffClick(View v) {
        setVolumeControl(VolumeState.ON);
    }

    public void pausePlayback() {
        if (this.getPlayer() != null) {
            // Calling pause twice in a row stores false the second time, so the following resume
            // leaves playback paused.
            this.resumeOnShow = this.getPlayer().getPlayWhenReady();
            this.getPlayer().setPlayWhenReady(false);
        }
    }

    public void resumePlayback() {
        if (this.getPlayer() != null) {
            this.getPlayer().setPlayWhenReady(this.resumeOnShow);
        }
    }

    public void setControlClickListener(View.OnClickListener listener, boolean primary) {
        // Only one of the two control buttons is visible at a time.
        if (primary) {
            primaryButton.setOnClickListener(listener);
            primaryButton.setVisibility(VISIBLE);
            secondaryButton.setVisibility(GONE);
        } else {
            secondaryButton.setOnClickListener(listener);
            secondaryButton.setVisibility(VISIBLE);
            primaryButton.setVisibility(GONE);
        }
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public VolumeState getVolumeState() {
        return volumeState;
    }

    private void adjustShutterHeight(int videoHeight) {
        // Zero specs are UNSPECIFIED, so the measured height is the shutter's own preferred
        // height.
        shutterView.measure(0, 0);
        float shutterHeight = shutterView.getMeasuredHeight();
        float maxShutterHeight = videoHeight * 0.2f;
        // For example, a video height of 500 gives a cap of 100, and a shutter of 150 shrinks to
        // 100. A height of 200 gives a cap of 40, and a shutter of 80 becomes 60. A 30 shutter
        // under the cap stays 30.
        int newHeight = (int) Math.floor(shutterHeight > maxShutterHeight ?
                Math.max(60f, maxShutterHeight) : shutterHeight);

        ViewGroup.LayoutParams layoutParams = shutterView.getLayoutParams();
        layoutParams.height = newHeight;
        shutterView.requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int videoWidth = this.videoWidth;
        final int videoHeight = this.videoHeight;
        final int height;
        if (videoWidth != -1 || videoHeight != -1) {
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            if (videoWidth == 0 || videoHeight == 0) {
                // Fall back to a 16:9 height
                height = Math.round(MeasureSpec.getSize(widthMeasureSpec) * 0.5625f);
            } else {
                height = Dimensions.heightForWidth(width, videoWidth, videoHeight);
            }
        } else {
           height = MeasureSpec.getSize(heightMeasureSpec);
        }

        if (shutterView != null) {
            // Posting defers the layout change until after this measure pass instead of requesting
            // layout while measuring.
            shutterView.post(() -> adjustShutterHeight(height));
        }

        // EXACTLY forces the computed height whatever mode the parent used.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public void setPlayer(Player player) {
        super.setPlayer(player);
        // The controller is enabled even when the player is null.
        setUseController(true);

        if (player != null) {
            // Every newly attached player starts muted.
            applyDefaultVolume();
        }
    }

    private void applyDefaultVolume() {
        setVolumeControl(VolumeState.OFF);
    }

    public void setVolumeControl(VolumeState state) {
        this.volumeState = state;
        // Requires a SimpleExoPlayer to be set, because the cast is applied to getPlayer().
        if (state == VolumeState.OFF) {
            ((SimpleExoPlayer) getPlayer()).setVolume(0f);
            updateVolumeIcons();
        } else if (state == VolumeState.ON) {
            ((SimpleExoPlayer) getPlayer()).setVolume(1f);
            updateVolumeIcons();
        }
    }
}
