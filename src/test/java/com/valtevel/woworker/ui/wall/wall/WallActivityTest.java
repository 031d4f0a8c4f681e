package com.valtevel.woworker.ui.wall.wall;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.navigation.IntentParams;
import app.navigation.WallIntentFactory;

import com.valtevel.woworker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LoopbackUser;

/**
 * The wall's host screen, opened through the app's wall link factory: its toolbar is the action
 * bar and the area container is in place.
 */
@RunWith(RobolectricTestRunner.class)
public class WallActivityTest {

    @Test
    public void opensTheWallHost() {
        LoopbackUser.store(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/");
        Intent intent = new WallIntentFactory().createIntent(RuntimeEnvironment.getApplication(),
                new IntentParams("area-1", "wall", null, null, null));
        WallActivity screen = Robolectric.buildActivity(WallActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(screen.findViewById(R.id.container));
        assertNotNull(screen.findViewById(R.id.toolbar));
        assertNotNull(screen.getSupportActionBar());
    }

}
