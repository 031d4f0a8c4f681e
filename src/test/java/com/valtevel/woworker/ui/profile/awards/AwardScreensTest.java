package com.valtevel.woworker.ui.profile.awards;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.ui.profile.awards.awards_assign.AwardsAssignActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.catalog.CatalogFragment;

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
import testing.MemoryKeyStore;

/**
 * Awards job: assigning an award, opened as the award list opens it from a coin, and a tab of the
 * catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class AwardScreensTest {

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

    @Test
    public void assignAsksTheServerForTheAwardsToGive() throws Exception {
        Intent intent = new Intent(context, AwardsAssignActivity.class);
        // An all-default coin, passed as the award list passes one; the screen needs only that it
        // is there.
        intent.putExtra(StringDecoder.decode(-9120332318031622800L), new Gson().fromJson("{}", Coin.class));
        // "r" and "p" only fill the extras; the test checks the request, not what they name.
        intent.putExtra(StringDecoder.decode(-9120332373866197648L), "r");
        intent.putExtra(StringDecoder.decode(-9120332408225936016L), "p");
        ActivityController<AwardsAssignActivity> controller = Robolectric.buildActivity(AwardsAssignActivity.class, intent);
        // The screen puts its own toolbar in as action bar, which needs a theme without one; the
        // manifest gives it the app theme (with one), so the app's no-action-bar theme is set here.
        controller.get().setTheme(R.style.AppTheme_Slide);
        AwardsAssignActivity screen = controller.setup().get();
        // Runs the posted work that sends the awards request.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(screen.findViewById(R.id.awards_list));
        assertNotNull(screen.findViewById(R.id.swipe_refresh));
        RecordedRequest request = LoopbackUser.await(server, "/api/awards/list_awards_available_user");
        // The session "s1" in the body shows the request was sent as the loopback user.
        assertTrue(request.getBody().readUtf8().contains("s1"));
    }

    @Test
    public void catalogueTabAsksTheServerForTheConversions() throws Exception {
        // TabsCatalogActivity can't be created here: its setupToolbar parses a colour built from a
        // hidden format string (Color.parseColor gives "Unknown color"). Its second tab, the
        // fragment it commits for tab id 1002, is hosted as the activity hosts it; the fragment's
        // base class opens the encrypted settings, hence the in-memory key store.
        MemoryKeyStore.install();
        // A bare host activity with the app's theme stands in for the catalogue screen.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme_Slide);
        AppCompatActivity host = controller.setup().get();
        CatalogFragment tab = CatalogFragment.newInstance(1002);
        // commitNow runs the transaction at once, so the fragment's view exists before the looper
        // is idled; android.R.id.content is the activity's root frame.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // getView is non-null only once onCreateView has run.
        assertNotNull(tab.getView().findViewById(R.id.recycler_view));
        RecordedRequest request = LoopbackUser.await(server, "/api/awards/get_conversions");
        assertTrue(request.getBody().readUtf8().contains("s1"));
    }
}
