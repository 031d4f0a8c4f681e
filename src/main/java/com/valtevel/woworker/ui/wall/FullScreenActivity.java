package com.valtevel.woworker.ui.wall;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import strings.StringDecoder;

/**
 * Plays a post's embedded video full screen, from the second the post's player had reached. The
 * video id and the second come as extras under the keys MediaPost puts them with.
 */
public class FullScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String videoId = getIntent().getStringExtra(StringDecoder.decode(-9120091456265663120L));
        // A missing second defaults to 0, so playback then starts at the beginning.
        float second = getIntent().getFloatExtra(StringDecoder.decode(-9120091494920368784L), 0f);

        YouTubePlayerView playerView = new YouTubePlayerView(this);
        setContentView(playerView);
        // As a lifecycle observer, the player view follows the activity's lifecycle.
        getLifecycle().addObserver(playerView);
        // Automatic initialization must be off before initialize is called by hand with options,
        // here with the controls shown.
        playerView.setEnableAutomaticInitialization(false);
        playerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer player) {
                // The video is loaded and played only while the lifecycle is resumed. Otherwise it
                // is cued at that second.
                YouTubePlayerUtils.loadOrCueVideo(player, getLifecycle(), videoId, second);
            }
        }, new IFramePlayerOptions.Builder().controls(1).build());
    }
}
