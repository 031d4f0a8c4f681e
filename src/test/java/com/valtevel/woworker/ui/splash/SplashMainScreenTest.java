package com.valtevel.woworker.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.cache.CacheDatabase;
import app.splash.SplashModelListener;

import com.google.gson.Gson;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseMaintenance;
import com.valtevel.woworker.ui.main.messenger.MainMessengerActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.main.scheduler.MainSchedulerActivity;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testing.LoopbackUser;
import testing.MemoryKeyStore;

/**
 * With a saved session the launcher's splash screen checks maintenance, loads the server's
 * configuration file from the company server and opens the main screen that the user's menu
 * type names. Retrofit hands answers to the main thread only on Android (it looks for the Dalvik
 * VM); on the JVM they arrive on OkHttp's thread, where SplashPresenter.onMaintenance cannot make
 * its Handler. So the maintenance request is left unanswered and its answer (no maintenance) is
 * handed to the screen's presenter on the main thread, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashMainScreenTest {

    /**
     * This is the only path the dispatcher answers, and its body is an empty JSON object.
     */
    private static final String CONFIG_PATH = "/storage/resources/default_server_experiments.json";

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        MemoryKeyStore.install();
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (CONFIG_PATH.equals(request.getPath())) {
                    return new MockResponse().setBody("{}");
                }
                // Every other request, maintenance included, is left unanswered, so no callback
                // reaches OkHttp's thread.
                return new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE);
            }
        });
        // Port 0 takes any free port. Tests read the base URL back through server.url.
        server.start(InetAddress.getLoopbackAddress(), 0);
    }

    @After
    public void tearDown() throws Exception {
        ResponseLogin.clearInstance();
        server.shutdown();
    }

    @Test
    public void menuTypeOneOpensTheLeftMenuScreen() throws Exception {
        assertEquals(MainLeftActivity.class.getName(), mainScreenFor(1));
    }

    @Test
    public void menuTypeTwoOpensTheSchedulerScreen() throws Exception {
        assertEquals(MainSchedulerActivity.class.getName(), mainScreenFor(2));
    }

    @Test
    public void menuTypeThreeOpensTheMessengerScreen() throws Exception {
        assertEquals(MainMessengerActivity.class.getName(), mainScreenFor(3));
    }

    @Test
    public void companyWithoutItsOwnColorsStillOpensTheMainScreen() throws Exception {
        // The company has only an id and no colour fields. Menu type 1 must still lead to the left
        // menu screen.
        ResponseLogin login = new Gson().fromJson("{\"id\":\"" + LoopbackUser.USER_ID + "\",\"session_id\":\"s1\","
                + "\"base_url\":\"" + server.url("/") + "\",\"company\":{\"id\":\"1\"},\"config\":{\"menu_type\":1}}",
                ResponseLogin.class);
        // Restored from raw JSON rather than through LoopbackUser.store, so the session holds
        // exactly these fields.
        ResponseLogin.restoreFrom(CacheDatabase.getInstance(RuntimeEnvironment.getApplication()), login);

        assertEquals(MainLeftActivity.class.getName(), openMainScreen());
    }

    @Test
    public void maintenanceModeShowsItsMessageAndOpensNothing() throws Exception {
        // Menu type 1 means a main screen would open without maintenance, so its absence below
        // means maintenance stopped it.
        LoopbackUser.store(RuntimeEnvironment.getApplication(), server.url("/").toString(), 1);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity screen = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        LoopbackUser.await(server, "/maintenance.json");

        // mode 1 turns maintenance on, and mode_msg is the text the dialog must show.
        presenterOf(screen).onMaintenance(new Gson().fromJson("{\"mode\":1,\"mode_msg\":\"Back soon\"}",
                ResponseMaintenance.class));
        // Three seconds of looper time let any delayed step run before the check that nothing
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Back soon", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RecordedRequest request;
        // Drains requests until one second passes with none. The configuration file must not be
        // among them.
        while ((request = server.takeRequest(1, TimeUnit.SECONDS)) != null) {
            assertNotEquals(CONFIG_PATH, request.getPath());
        }
    }

    private String mainScreenFor(int menuType) throws Exception {
        LoopbackUser.store(RuntimeEnvironment.getApplication(), server.url("/").toString(), menuType);
        return openMainScreen();
    }

    private String openMainScreen() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity screen = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        LoopbackUser.await(server, "/maintenance.json");

        // An empty answer carries no maintenance mode, so the splash goes on to the configuration
        // and the main screen.
        presenterOf(screen).onMaintenance(new ResponseMaintenance());
        Intent next = null;
        // The loop runs up to 50 rounds of 500 ms of looper time plus 100 ms of real sleep, about
        // 25 s and 5 s in all. The sleep lets the configuration answer arrive on OkHttp's thread.
        for (int i = 0; i < 50 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(100);
            }
        }
        // Checked after the loop, so a main screen opened without asking for the configuration
        // still fails.
        LoopbackUser.await(server, CONFIG_PATH);
        assertNotNull("the splash screen opens no screen", next);
        return next.getComponent().getClassName();
    }

    /**
     * The field is private and read by name, so renaming SplashActivity.presenter breaks these
     * tests.
     */
    private static SplashModelListener presenterOf(SplashActivity screen) throws Exception {
        Field presenter = SplashActivity.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        return (SplashModelListener) presenter.get(screen);
    }
}
