package com.valtevel.woworker.ui.record_sound;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valtevel.woworker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The voice-note recorder, opened as the chat opens it: the title, the running chronometer and
 * the stop and cancel buttons are there; cancel closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordSoundActivityTest {

    @Test
    public void recordsAndCancels() {
        // Granted before the screen is built, so it starts with the record permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordSoundActivity.class);
        RecordSoundActivity screen = Robolectric.buildActivity(RecordSoundActivity.class, intent).setup().get();
        // Runs what creation posted to the main looper before the views are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(screen.findViewById(R.id.title_text));
        assertNotNull(screen.findViewById(R.id.chronometer));
        assertNotNull(screen.findViewById(R.id.stop_button));
        View cancel = screen.findViewById(R.id.cancel_button);
        cancel.performClick();
        // The click's effects may be posted, so the looper is idled before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
