/*
 * Drives the voice recorder screen through Robolectric with the microphone permission granted.
 * Each test builds the activity from a plain intent and then presses a button or fires a
 * chronometer tick. It then checks that the screen finishes, that a recording file is removed, or
 * that the sampling timer was cancelled. Two tests swap in MediaRecorder shadows whose prepare or
 * stop throws, to show that cancel and stop still close the screen when the recorder fails.
 */
package com.valtevel.woworker.ui.record_sound;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;
import android.widget.Chronometer;

import com.valtevel.woworker.R;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

/**
 * The voice-note recorder, opened as the chat opens it: the title, the running chronometer and
 * the stop and cancel buttons are there; cancel closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordSoundActivityTest {

    @Test
    public void recordsAndCancels() {
        // Granted before the activity is built, so the permission is already held when setup()
        // takes the screen through creation.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordSoundActivity.class);
        RecordSoundActivity screen = Robolectric.buildActivity(RecordSoundActivity.class, intent).setup().get();
        // Runs whatever the screen posted to the main looper during setup, so the views are
        // checked after that work.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(screen.findViewById(R.id.title_text));
        assertNotNull(screen.findViewById(R.id.chronometer));
        assertNotNull(screen.findViewById(R.id.stop_button));
        View cancel = screen.findViewById(R.id.cancel_button);
        // performClick runs the listener at once, and the idle that follows runs anything it
        // posted before isFinishing is read.
        cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void reachingTheMaximumDurationStopsSamplingTheRecorder() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordSoundActivity.class);
        RecordSoundActivity screen = Robolectric.buildActivity(RecordSoundActivity.class, intent).setup().get();
        // The recording began 181 s ago, so the next chronometer tick passes the 180 s limit.
        ReflectionHelpers.setField(screen, "startTimeMillis", System.currentTimeMillis() - 181_000L);
        Chronometer chronometer = screen.findViewById(R.id.chronometer);
        // Calls the screen's own tick listener directly instead of waiting for a real tick, so the
        // shifted start time is checked at once.
        chronometer.getOnChronometerTickListener().onChronometerTick(chronometer);

        // A cancelled timer takes no task: the sampling has stopped.
        Timer timer = ReflectionHelpers.getField(screen, "timer");
        // java.util.Timer.schedule throws IllegalStateException once the timer is cancelled. The
        // fresh task's one-minute delay means nothing would run during the test even if the timer
        // were still live.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 60_000L));
    }

    @Test
    @Config(shadows = RecordSoundActivityTest.UnpreparableRecorder.class)
    public void cancelAfterTheRecorderFailedToPrepareClosesTheScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordSoundActivity.class);
        // The test relies on setup completing even though the shadow's prepare throws, so the
        // cancel button can then be clicked.
        RecordSoundActivity screen = Robolectric.buildActivity(RecordSoundActivity.class, intent).setup().get();

        screen.findViewById(R.id.cancel_button).performClick();
        assertTrue(screen.isFinishing());
    }

    /** A recorder whose prepare fails, as when the microphone is taken by another app. */
    @Implements(MediaRecorder.class)
    public static class UnpreparableRecorder extends ShadowMediaRecorder {
        @Implementation
        protected void prepare() {
            // Throws on every prepare call, so each recorder the screen prepares fails at that
            // step.
            throw new IllegalStateException("microphone busy");
        }
    }

    @Test
    @Config(shadows = RecordSoundActivityTest.UnstoppableRecorder.class)
    public void stopAfterATooShortRecordingDiscardsItAndClosesTheScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordSoundActivity.class);
        RecordSoundActivity screen = Robolectric.buildActivity(RecordSoundActivity.class, intent).setup().get();
        // The string form of audioUri is used as a filesystem path, and creating the file there
        // gives the screen a recording to discard.
        File recording = new File(ReflectionHelpers.getField(screen, "audioUri").toString());
        // createNewFile returns false if the file already exists, so this also fails if one is
        // left at that path.
        assertTrue(recording.createNewFile());

        // Stop is pressed right after setup while UnstoppableRecorder makes the recorder's stop
        // throw. The screen must still finish and delete the file at audioUri.
        screen.findViewById(R.id.stop_button).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(recording.exists());
    }

    /** A recorder whose stop fails, as MediaRecorder's does when stopped right after start. */
    @Implements(MediaRecorder.class)
    public static class UnstoppableRecorder extends ShadowMediaRecorder {
        @Implementation
        protected void stop() {
            // Throws on every stop call, whatever the length of the recording.
            throw new RuntimeException("stop failed");
        }
    }
}
