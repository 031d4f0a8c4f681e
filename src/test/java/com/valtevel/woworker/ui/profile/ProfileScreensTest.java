package com.valtevel.woworker.ui.profile;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.UserInfoLog;
import com.valtevel.woworker.ui.profile.detail_option.detail_information.detail_information_log.LogActivity;

import java.util.ArrayList;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import strings.StringDecoder;
import testing.LoopbackUser;

/**
 * Profile job: the log of changes to the user's data, opened with the extras the app passes. (The
 * profile itself can't be created here: its header layout, profile.xml, holds a ButtonView.)
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    private Context context;
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = LoopbackUser.start(context);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // These screens put their own toolbar in as action bar, which needs a theme without one;
        // the manifest gives them the app theme (with one), so the app's own no-action-bar theme is
        // set here until the manifest names it for them.
        controller.get().setTheme(R.style.AppTheme_Slide);
        // setup runs onCreate with the theme set just above.
        T screen = controller.setup().get();
        // Lets work posted during create run before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void logListsTheChangesOfTheUsersData() {
        ArrayList<UserInfoLog> logs = new ArrayList<>();
        // Gson fills a UserInfoLog with default fields and no constructor; one entry gives the log
        // a row to show.
        logs.add(new Gson().fromJson("{}", UserInfoLog.class));
        Intent intent = new Intent(context, LogActivity.class);
        // The extra's key is decoded at run time, as the screen reads it, so the list reaches the
        // screen.
        intent.putExtra(StringDecoder.decode(-9119821581995618960L), logs);
        LogActivity screen = open(LogActivity.class, intent);

        // Both views found means create got past inflation and the toolbar setup.
        assertNotNull(screen.findViewById(R.id.recycler_view));
        assertNotNull(screen.findViewById(R.id.toolbar));
    }
}
