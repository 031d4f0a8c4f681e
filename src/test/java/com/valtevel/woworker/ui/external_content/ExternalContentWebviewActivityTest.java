package com.valtevel.woworker.ui.external_content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import app.externalcontent.WebContentFragment;
import app.navigation.IntentParams;
import app.navigation.IntentRouter;

import com.valtevel.woworker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.MemoryKeyStore;

/**
 * External content: a notification route of type 6 opens the web view screen, which shows the
 * web content fragment under its toolbar.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalContentWebviewActivityTest {

    @Test
    public void routeOpensTheWebContent() {
        // The web content fragment's progress dialog asks the settings, kept in the key store.
        MemoryKeyStore.install();
        // The router picks the screen by the route type; "6" goes with the page URL, and the other
        // three parameters stay null.
        Intent intent = new IntentRouter().createIntent(
                new IntentParams("https://intranet.example/page", "6", null, null, null),
                RuntimeEnvironment.getApplication());
        // Checks the component the router chose before building the screen.
        assertEquals(ExternalContentWebviewActivity.class.getName(), intent.getComponent().getClassName());

        // setup() runs the whole start; the idle after it lets the fragment commit into its
        // container.
        Activity screen = Robolectric.buildActivity(ExternalContentWebviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.findViewById(R.id.toolbar) instanceof Toolbar);
        assertTrue(((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.main_container) instanceof WebContentFragment);
    }
}
