package com.valtevel.woworker.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.legal.ui.LegalDetailView;
import app.legal.ui.LegalPresenter;

import com.valtevel.woworker.R;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.legal.LegalActivity;
import com.valtevel.woworker.ui.settings.block_user.BlockUserActivity;
import com.valtevel.woworker.ui.settings.content_home.ContentHomeActivity;
import com.valtevel.woworker.ui.settings.legal.SettingsLegalActivity;
import com.valtevel.woworker.ui.settings.security.change_password.ChangePasswordActivity;
import com.valtevel.woworker.ui.settings_notifications.SettingsNotificationsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import password.PasswordFormView;
import password.PasswordPresenter;
import testing.LoopbackUser;
import testing.MemoryKeyStore;
import testing.ViewRecorder;

/**
 * The settings screens, each opened with the plain intent the settings menu starts, each asking
 * the company server (on loopback) for its data. LegalActivity and the settings
 * ChangePasswordActivity cannot be created: their layouts hold a ButtonView, which inflates
 * through a LayoutInflater asked for under a hidden service name (null here); they are driven
 * through their presenters as their onCreate drives them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // The in-memory key store is installed before LoopbackUser.start sets up the user.
        MemoryKeyStore.install();
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // Clears the stored login so the next test starts without one, then shuts the server.
        ResponseLogin.clearInstance();
        server.shutdown();
    }

    private static <T extends Activity> T open(Class<T> type) {
        T screen = Robolectric.buildActivity(type,
                new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static void assertShown(Activity screen, int... ids) {
        for (int id : ids) {
            View view = screen.findViewById(id);
            assertNotNull(view);
            // A view can be found and still not be shown; only attached views pass.
            assertTrue(view.isAttachedToWindow());
        }
    }

    private void assertAsked(String path) throws InterruptedException {
        RecordedRequest request = LoopbackUser.await(server, path);
        assertEquals("POST", request.getMethod());
        // Only the quoted session "s1" is looked for, not its key, since these screens name that
        // key differently.
        assertTrue(request.getBody().readUtf8().contains("\"s1\""));
    }

    @Test
    public void settingsScreenShowsItsHeaderAndTheSettingsList() {
        // Created and started only: the list fragment's onResume reads the language, which
        // LanguageManager.setLanguage stores in CacheDatabase, whose asset database is named by a
        // hidden string (missing here).
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).create().start().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The header is painted with a bottom-left to top-right gradient.
        assertEquals(GradientDrawable.Orientation.BL_TR,
                ((GradientDrawable) screen.findViewById(R.id.header).getBackground()).getOrientation());
        assertNotNull(screen.findViewById(R.id.collapsing_toolbar));
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_content)
                instanceof app.account.settings.SettingsFragment);
    }

    @Test
    public void notificationSettingsShowTheirSectionsAndLoadThem() throws Exception {
        assertShown(open(SettingsNotificationsActivity.class),
                R.id.toolbar, R.id.types_layout, R.id.date_from_text, R.id.date_to_text);
        assertAsked("/api/notification_settings");
    }

    @Test
    public void legalTextsShowTheirListAndLoadIt() throws Exception {
        assertShown(open(SettingsLegalActivity.class), R.id.toolbar, R.id.list);
        assertAsked("/api/user_legal_text");
    }

    @Test
    public void blockedUsersShowTheirListAndLoadIt() throws Exception {
        assertShown(open(BlockUserActivity.class), R.id.toolbar, R.id.recycler_view);
        assertAsked("/api/blocked_coworkers");
    }

    @Test
    public void contentHomeShowsItsGroupsAndLoadsThem() throws Exception {
        assertShown(open(ContentHomeActivity.class), R.id.toolbar, R.id.container);
        assertAsked("/api/wall_settings");
    }

    @Test
    public void sampleScreenShowsTheDebugUrlText() {
        // Nothing can be stored under DEBUG_CONSUM_URL here (CacheDatabase's asset database is
        // named by a hidden string), so the screen shows the empty value it reads.
        SampleActivity screen = open(SampleActivity.class);
        assertShown(screen, R.id.toolbar, R.id.url_text);
        // Empty text, because nothing is stored under that key.
        assertEquals("", ((TextView) screen.findViewById(R.id.url_text)).getText().toString());
    }

    @Test
    public void legalDocumentSendsItsStatus() throws Exception {
        // As WhatsupActivity.showList opens it: the list of texts under its extra key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LegalActivity.class)
                .putExtra(strings.StringDecoder.decode(-9120027684591252112L), new ArrayList<>())
                .setAction(strings.StringDecoder.decode(-9120027710361055888L));
        // Built but not created: only an activity instance is needed as the view's host, since
        // creating it would inflate the ButtonView.
        Activity host = Robolectric.buildActivity(LegalActivity.class, intent).get();
        ViewRecorder recorder = new ViewRecorder();
        // The recorder builds a LegalDetailView over the host and logs each method called in
        // recorder.calls. The empty map supplies no values.
        LegalPresenter presenter = new LegalPresenter(recorder.of(LegalDetailView.class, host, Collections.emptyMap()));
        // The intent is read before start, in the same order onCreate uses.
        presenter.readIntent(intent);
        presenter.start();

        assertTrue(recorder.calls.toString(), recorder.calls.contains("showLoading"));
        RecordedRequest request = LoopbackUser.await(server, "/api/get_version");
        assertTrue(request.getBody().readUtf8().contains("\"s1\""));
    }

    @Test
    public void changePasswordSendsTheHashedPasswords() throws Exception {
        ViewRecorder recorder = new ViewRecorder();
        submitPasswords(recorder, "New-pass2");

        assertTrue(recorder.calls.toString(), recorder.calls.contains("configureButton"));
        RecordedRequest request = LoopbackUser.await(server, "/api/change_password");
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"s1\""));
        // The new password must not appear in plain text in the body.
        assertTrue(body, !body.contains("New-pass2"));
    }

    @Test
    public void changePasswordWithADifferentConfirmationShowsAnAlertAndSendsNothing() throws Exception {
        ViewRecorder recorder = new ViewRecorder();
        submitPasswords(recorder, "Other-pass3");

        assertTrue(recorder.calls.toString(), recorder.calls.contains("showAlert"));
        // Waits up to 1 s; null means no request reached the server at all.
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
    }

    /** ChangePasswordActivity's onCreate and its change button, through its presenter. */
    private static void submitPasswords(ViewRecorder recorder, String confirmation) {
        Activity host = Robolectric.buildActivity(ChangePasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class)).get();
        Map<String, Object> form = new HashMap<>();
        // Keys are the form view's getter names; the recorder answers those getters with these
        // values.
        form.put("getCurrentPassword", "Old-pass1");
        form.put("getNewPassword", "New-pass2");
        form.put("getConfirmPassword", confirmation);
        PasswordPresenter presenter = new PasswordPresenter(recorder.of(PasswordFormView.class, host, form));
        // init runs before submit, as onCreate runs before the change button can be pressed.
        presenter.init();
        presenter.submit();
    }
}
