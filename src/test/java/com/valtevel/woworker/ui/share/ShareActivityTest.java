package com.valtevel.woworker.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valtevel.woworker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LoopbackUser;

/**
 * Sharing into the app: a text sent from another app opens the share screen, which offers the
 * user's destinations; a user with no areas gets the placeholder instead of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void aUserWithoutAreasSeesThePlaceholder() {
        // Port 1 on loopback normally has nothing listening, so the user's areas never load and
        // stay empty.
        LoopbackUser.store(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .setAction(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "hello");
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // Runs the posted main-thread work so the list and placeholder visibility has settled
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(screen.findViewById(R.id.toolbar));
        assertEquals(View.GONE, screen.findViewById(R.id.destinations_list).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.placeholder_view).getVisibility());
    }

    @Test
    public void anIntentWithoutExtrasOpensTheScreen() {
        LoopbackUser.store(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/");
        // The intent has no action, type or text, and the screen must still open with its toolbar.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class);
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(screen.findViewById(R.id.toolbar));
    }
}
