package com.valtevel.woworker.ui.working_hours.wh_introduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.introduction.IntroductionPagerAdapter;
import app.introduction.IntroductionPresenterImpl;
import app.introduction.IntroductionScreen;
import app.prefs.SecurePrefs;
import app.util.LanguageManager;

import com.google.gson.Gson;
import com.valtevel.woworker.dto.response.ResponseIntroduction;
import com.valtevel.woworker.utils.exceptions.HappyException;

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

import testing.LoopbackUser;
import testing.MemoryKeyStore;

/**
 * Working hours, introduction: the main screen's prompt opens the introduction, whose presenter
 * (built and started in onCreate) asks the user's server for the introduction cards; the pages then
 * run to the last, whose button finishes the introduction and marks it seen. The screen itself
 * can't be created: activity_working_hours_introduction holds a ComponentViewPagerPoints, which
 * inflates through getSystemService(StringDecoder.decode(..)) and gets no inflater; so the screen's
 * side is played here.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroductionPresenterTest {

    private MockWebServer server;
    private final Screen screen = new Screen();
    private IntroductionPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        MemoryKeyStore.install();
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
        presenter = new IntroductionPresenterImpl(screen);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void startAsksTheServerForTheCards() throws Exception {
        // start is what onCreate calls; the request it sends is the only effect checked here.
        presenter.start();

        RecordedRequest request = LoopbackUser.await(server, "/api/labor/working_hours_introduction");
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("s1", body.getString("sessionId"));
    }

    @Test
    public void pagesRunToTheLastWhichFinishes() {
        // Three empty cards give pages 0 to 2, so page 2 is the last.
        presenter.onIntroductionLoaded(new Gson().fromJson("{\"cards\":[{},{},{}]}", ResponseIntroduction.class));
        assertNotNull(screen.adapter);

        // On page 0 the button reads NEXT, and a click moves to page 1 rather than finishing.
        presenter.onPageSelected(0);
        assertEquals(LanguageManager.translate("NEXT"), screen.buttonText);
        presenter.onNextClicked();
        assertEquals(Integer.valueOf(1), screen.page);

        // On the last page the button reads FINISH, and the same click finishes instead of moving
        // on.
        presenter.onPageSelected(2);
        assertEquals(LanguageManager.translate("FINISH"), screen.buttonText);
        presenter.onNextClicked();
        assertTrue(screen.finished);
        // Finishing also stores the seen flag under this key in SecurePrefs.
        assertTrue(SecurePrefs.getBoolean(RuntimeEnvironment.getApplication(), "working_hours_intro_viewed"));
    }

    /** WorkingHoursIntroductionActivity's side of the presenter. */
    private static class Screen implements IntroductionScreen {
        /**
         * A real AppCompatActivity, set up, so the presenter gets a live activity and its
         * application context.
         */
        private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        IntroductionPagerAdapter adapter;
        Integer page;
        String buttonText;
        boolean finished;

        @Override public Context getContext() { return activity.getApplicationContext(); }
        @Override public Activity getActivity() { return activity; }
        /**
         * Calls the test does not check are left empty.
         */
        @Override public void finishLoading() { }
        @Override public void setAdapter(IntroductionPagerAdapter adapter) { this.adapter = adapter; }
        @Override public void goToPage(int nextPosition) { page = nextPosition; }
        @Override public void setNextButtonText(String message) { buttonText = message; }
        @Override public void finishIntroduction() { finished = true; }
        @Override public void errorService(HappyException e) { }
        @Override public void showLoading(String color) { }
    }
}
