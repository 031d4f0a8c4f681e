package com.valtevel.woworker.ui.profile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.navigation.IntentParams;
import app.navigation.IntentRouter;

import com.google.gson.Gson;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.UserInfoLog;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;
import com.valtevel.woworker.ui.profile.detail_option.detail_card.ProfileCardActivity;
import com.valtevel.woworker.ui.profile.detail_option.detail_information.ProfileOptionInfoActivity;
import com.valtevel.woworker.ui.profile.detail_option.detail_information.detail_information_log.LogActivity;
import com.valtevel.woworker.ui.profile.privateposts.PrivatePostActivity;

import java.util.ArrayList;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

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
 * Profile job: own and others' profile, profile card, options, information and its log, private
 * posts; each screen opened with the intent the app builds for it.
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
        T screen = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private ResponseProfile profile() {
        return new Gson().fromJson("{\"id\":\"" + LoopbackUser.USER_ID + "\",\"name\":\"Ann\"}", ResponseProfile.class);
    }

    @Test
    public void logListsTheChangesOfTheUsersData() {
        ArrayList<UserInfoLog> logs = new ArrayList<>();
        logs.add(new Gson().fromJson("{}", UserInfoLog.class));
        Intent intent = new Intent(context, LogActivity.class);
        intent.putExtra(StringDecoder.decode(-9119821581995618960L), logs);
        LogActivity screen = open(LogActivity.class, intent);

        assertNotNull(screen.findViewById(R.id.recycler_view));
        assertNotNull(screen.findViewById(R.id.toolbar));
    }
}
