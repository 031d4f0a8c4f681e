package app.workhours.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.base.BaseActivity;

import com.google.gson.Gson;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import strings.StringDecoder;
import testing.LoopbackUser;

/**
 * Working hours, clock in and out: the main screen's status button (openStatusDetail) opens the
 * clock dialog with the status it has; the dialog asks the user's server for the current status
 * and, when the slider is pulled while clocked out, sends the clock-in. The main screens
 * themselves (MainLeftActivity and its kind) can't be created here, so a plain BaseActivity hosts
 * the dialog, as the dialog casts its host to one.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkingHoursDialogTest {

    private MockWebServer server;
    /**
     * The same login object is handed to the dialog. Both requests below must carry its session
     * id, s1.
     */
    private ResponseLogin login;

    @Before
    public void setUp() throws Exception {
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
        login = ResponseLogin.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void statusDialogAsksForTheStatusAndClocksIn() throws Exception {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The interval has a guid and both dates, and the config is empty. The clock request built
        // from this status must carry ioTypeCode 0.
        ResponseWorkingHoursStatus clockedOut = new Gson().fromJson(
                "{\"config\":{},\"interval\":{\"guid\":\"g1\",\"date_in\":\"d1\",\"date_out\":\"d2\"}}",
                ResponseWorkingHoursStatus.class);
        Listener listener = new Listener();

        WorkingHoursDialog dialog = new WorkingHoursDialog(host, login, clockedOut, listener, 0, 0, null);
        dialog.show();
        // Idling the main looper runs the work queued by show(). Only after that is the status
        // request expected.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isDialogShowing());
        JSONObject status = body(LoopbackUser.await(server, "/api/labor/working_hours_status"));
        assertEquals("s1", status.getString("sessionId"));

        // The clock-in is triggered by calling submitWithConfirm directly instead of pulling the
        // slider.
        dialog.submitWithConfirm(false, null);

        JSONObject clock = body(LoopbackUser.await(server, "/api/labor/working_hours_clock"));
        assertEquals("s1", clock.getString("sessionId"));
        assertEquals(0, clock.getInt("ioTypeCode"));
        // The guid expected is a StringDecoder value, not g1 from the interval.
        assertEquals(StringDecoder.decode(-9119985727055737488L), clock.getString("guid"));
    }

    /**
     * readUtf8 consumes the recorded body, so each request's body is read only once.
     */
    private static JSONObject body(RecordedRequest request) throws Exception {
        return new JSONObject(request.getBody().readUtf8());
    }

    private static class Listener implements WorkingHoursListener {
        @Override public void onStatusLoaded(ResponseWorkingHoursStatus status) { }
        @Override public void onDialogClosed() { }
    }
}
