package com.valtevel.woworker.ui.biometric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valtevel.woworker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.MemoryKeyStore;
import testing.LoopbackUser;

/** Biometric unlock, opened as the session check opens it for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class BiometricActivityTest {

    @Before
    public void setUp() {
        // The key store is installed before the user is stored, so it is in place for everything
        // after.
        MemoryKeyStore.install();
        // Nothing listens on port 9 here and this test starts no server, so any request the screen
        // makes finds no answer.
        LoopbackUser.store(RuntimeEnvironment.getApplication(), "http://127.0.0.1:9/", 1);
    }

    @After
    public void tearDown() {
        // Drops the held login so the next test does not start signed in.
        com.valtevel.woworker.dto.response.ResponseLogin.clearInstance();
    }

    @Test
    public void screenShowsTheUserAndStartsThePrompt() {
        BiometricActivity screen = Robolectric.buildActivity(BiometricActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BiometricActivity.class)).setup().get();
        // Runs the work posted to the main looper, which is where the prompt fragment gets added.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.findViewById(R.id.title_text).isAttachedToWindow());
        assertTrue(screen.findViewById(R.id.authenticate_button).hasOnClickListeners());
        assertTrue(screen.findViewById(R.id.cancel_button).hasOnClickListeners());
        // androidx.biometric hosts its prompt in a fragment of the screen.
        assertFalse("the biometric prompt did not start",
                screen.getSupportFragmentManager().getFragments().isEmpty());
    }
}
