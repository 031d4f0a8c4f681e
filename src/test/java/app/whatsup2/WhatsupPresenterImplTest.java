package app.whatsup2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import app.cards.CardItems;
import app.session.ExitReason;

import com.google.gson.Gson;
import com.valtevel.woworker.R;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import strings.StringDecoder;
import testing.LoopbackUser;

/**
 * The what's-up summary, one level below its screen. WhatsupActivity can't be created with a user
 * logged in: onCreate's WhatsupPresenterImpl stores the time shown in the cache database
 * (WhatsupDataSourceImpl.saveLastShownTime, CacheDatabase.storeValue), whose asset database is
 * named by a hidden string and is missing; and onResume would hand WhatsupDisplayChecker.shouldShow
 * a null summary, since the launcher (WhatsupDisplayChecker.showIfNeeded) puts it under another
 * decode id than WhatsupPresenterImpl.showUserReport reads. So the screen's presenter is made
 * before the user is stored (nothing is written then) and paints into a stand-in for the screen: a
 * header and a card for each section with content; a reload asks the company server again.
 */
@RunWith(RobolectricTestRunner.class)
public class WhatsupPresenterImplTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
        ResponseLogin.clearInstance();
    }

    @After
    public void tearDown() throws Exception {
        ResponseLogin.clearInstance();
        server.shutdown();
    }

    @Test
    public void paintsEachSectionAndReloadsFromTheServer() throws Exception {
        ResponseWhatsup whatsup = new Gson().fromJson("{\"posts\":[{\"id\":\"31\",\"title\":\"Launch day\"}],"
                + "\"surveys\":[{\"id\":\"41\",\"title\":\"Canteen\",\"mandatory\":0}]}", ResponseWhatsup.class);
        SummaryStandIn screen = new SummaryStandIn();
        WhatsupPresenterImpl presenter = new WhatsupPresenterImpl(screen);
        LoopbackUser.store(RuntimeEnvironment.getApplication(), server.url("/").toString());

        presenter.showWhatsup(whatsup);

        assertEquals(0, screen.closed);
        assertEquals(Arrays.asList(R.drawable.ic_stories, R.drawable.ic_surveys), screen.headers);
        assertEquals(Arrays.asList("Launch day", "Canteen"), screen.cards);

        presenter.hideProgress();
        RecordedRequest request = LoopbackUser.await(server, "/api/whatsup");
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"sessionId\":\"s1\""));
    }

    @Test
    public void aSummaryWithNothingNewClosesTheScreen() {
        SummaryStandIn screen = new SummaryStandIn();
        WhatsupPresenterImpl presenter = new WhatsupPresenterImpl(screen);
        LoopbackUser.store(RuntimeEnvironment.getApplication(), server.url("/").toString());

        presenter.showWhatsup(new Gson().fromJson("{}", ResponseWhatsup.class));

        assertEquals(1, screen.closed);
        assertTrue(screen.headers.isEmpty());
        assertTrue(screen.cards.isEmpty());
    }

    @Test
    public void aFirstSummaryWithoutLegalsShowsTheErrorWithTheDefaultFooter() {
        SummaryStandIn screen = new SummaryStandIn();
        WhatsupPresenterImpl presenter = new WhatsupPresenterImpl(screen);
        LoopbackUser.store(RuntimeEnvironment.getApplication(), server.url("/").toString());

        presenter.showWhatsup(new Gson().fromJson("{\"posts\":[{\"id\":\"31\",\"title\":\"Launch day\"}]}",
                ResponseWhatsup.class));

        assertEquals(Arrays.asList(StringDecoder.decode(-9120028577944449680L)), screen.errors);
    }

    /** The summary screen as its presenter sees it; records the headers, cards and errors shown. */
    private static final class SummaryStandIn implements WorkingHoursView {
        final List<Integer> headers = new ArrayList<>();
        final List<String> cards = new ArrayList<>();
        final List<String> errors = new ArrayList<>();
        int closed;

        @Override public void updateItem(int icon, String message, float alpha) { headers.add(icon); }
        @Override public void showValue(CardItems.CardItem item, String key, float alpha) { cards.add(item.getTitle()); }
        @Override public void showEmptyState() { closed++; }
        @Override public void showStatus(ResponseWorkingHoursStatus status, ResponseLogin login) { }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public Activity getActivity() { return null; }
        @Override public void clearItems() { headers.clear(); cards.clear(); }
        @Override public void openLegal(ArrayList list) { }
        @Override public void hideLastEntryEnd() { }
        @Override public void clearFields() { }
        @Override public void showMessageWithLogout(String message) { }
        @Override public void openProcess(String text) { }
        @Override public void openSurvey(String message) { }
        @Override public void openChangePassword() { }
        @Override public void showError(String message) { errors.add(message); }
        @Override public void openFlaggedPost(String message) { }
        @Override public void openPost(String message) { }
        @Override public void showLogoutPrompt() { }
        @Override public void setSummaryResult(String message) { }
        @Override public void errorService(HappyException e) { }
        @Override public void onSessionRestored(ResponseLogin login, ExitReason reason) { }
        @Override public void onSessionCleared() { }
    }
}
