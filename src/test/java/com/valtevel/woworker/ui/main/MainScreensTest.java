package com.valtevel.woworker.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ExtendedMainView;
import app.home.menu.HomeMenuBuilder;
import app.main.HomeView;
import app.menu.area.AreaMenuManager;
import app.navigation2.TimelineTabItem;
import app.prefs.SecurePrefs;

import com.google.gson.Gson;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.customviews.CustomNavigationView;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.main.messenger.MainMessengerActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.main.scheduler.MainSchedulerActivity;

import java.util.Collections;
import java.util.List;

import main.messenger.MainActivityView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.MemoryKeyStore;
import testing.LoopbackUser;
import testing.ViewRecorder;

/**
 * The three main screens, as the splash screen opens them for a signed-in user (the menu type
 * picks the screen). None can be created here: the left-menu and messenger presenters' first
 * steps cancel the notifications through a NotificationManager asked for under a hidden service
 * name (MainLeftActivity.cancelNotifications, MainMessengerActivity.cancelNotifications), null here, and
 * the scheduler's menu stores the push token in CacheDatabase, whose asset database is named by
 * a hidden string (MainSchedulerActivity.selectOption, CacheDatabase.storeValue). Each is driven
 * through its presenter as its onCreate drives it, with the screen's view interface recorded
 * and the uncreated screen as the context; the left-menu drawer is built from the same classes
 * the screen builds it with.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    /**
     * The recorder logs each call to a recorded view interface by method name, in call order.
     */
    private final ViewRecorder recorder = new ViewRecorder();
    /**
     * This is the same list object the recorder fills; each test reads it after its presenter has
     * run.
     */
    private final List<String> calls = recorder.calls;

    @Before
    public void setUp() {
        // The key store is installed before the signed-in user is stored.
        MemoryKeyStore.install();
    }

    @After
    public void signOut() {
        // The stored login is a single instance, so its menu type would otherwise carry into the
        // next test.
        ResponseLogin.clearInstance();
    }

    @Test
    public void schedulerPresenterBuildsTheMenuScreenForTheUser() {
        // Menu type 2 stands for the scheduler screen here, as 1 does for the left menu and 3 for
        // the messenger. No server runs in these tests; the address is only stored.
        LoopbackUser.store(RuntimeEnvironment.getApplication(), "http://127.0.0.1:9/", 2);
        // The screen is built but not created, so none of its onCreate steps run; it only serves
        // as the presenter's context.
        Activity host = Robolectric.buildActivity(MainSchedulerActivity.class, mainIntent(MainSchedulerActivity.class)).get();
        // The map gives the recorded view's answers by method name, and this presenter needs none.
        app.main.MainPresenter presenter = new app.main.MainPresenter(recorder.of(HomeView.class, host, Collections.emptyMap()));
        // The intent's extras, data and action are passed apart, as onCreate passes them.
        presenter.onIntentReceived(host.getIntent().getExtras(), host.getIntent().getData(), host.getIntent().getAction());
        presenter.initialize();

        assertTrue(calls.toString(), calls.contains("cancelNotifications"));
        assertTrue(calls.toString(), calls.contains("applyStatusBarColor"));
        assertTrue(calls.toString(), calls.contains("refreshMenu"));
        // Opening the notification's target must come after the menu is built, so it has to be the
        // last call.
        assertEquals("openNotificationTarget", calls.get(calls.size() - 1));
    }

    @Test
    public void leftMenuPresenterBuildsTheMenuScreenForTheUser() {
        LoopbackUser.store(RuntimeEnvironment.getApplication(), "http://127.0.0.1:9/", 1);
        Activity host = Robolectric.buildActivity(MainLeftActivity.class, mainIntent(MainLeftActivity.class)).get();
        app.MainPresenter presenter = new app.MainPresenter(recorder.of(ExtendedMainView.class, host, Collections.emptyMap()));
        presenter.readIntentExtras(host.getIntent().getExtras(), host.getIntent().getData(), host.getIntent().getAction());
        presenter.initialize();

        assertTrue(calls.toString(), calls.contains("cancelNotifications"));
        assertTrue(calls.toString(), calls.contains("setupNavigationMenu"));
        assertTrue(calls.toString(), calls.contains("setupDrawer"));
        assertTrue(calls.toString(), calls.contains("showCurrentArea"));
        assertTrue(calls.toString(), calls.contains("applyDecoration"));
    }

    @Test
    public void leftMenuDrawerListsTheCompanyAreasThenTheMenuEntries() {
        ResponseLogin login = LoopbackUser.store(RuntimeEnvironment.getApplication(), "http://127.0.0.1:9/", 1);
        Gson gson = new Gson();
        // The areas are added to the stored login before the drawer is built, because the area
        // menu reads them from it.
        login.getCompany().getAreas().add(gson.fromJson("{\"id\":\"a1\",\"name\":\"News\"}", CompanyArea.class));
        login.getCompany().getAreas().add(gson.fromJson("{\"id\":\"a2\",\"name\":\"Teams\"}", CompanyArea.class));
        MainLeftActivity host = Robolectric.buildActivity(MainLeftActivity.class, mainIntent(MainLeftActivity.class)).get();
        // As MainLeftActivity builds its drawer: the navigation view's two lists, the menu
        // builder (onCreate) and the area menu (setupNavigationMenu), then the area shown (showCurrentArea).
        CustomNavigationView navView = new CustomNavigationView(host, null);
        LinearLayout areas = new LinearLayout(host);
        LinearLayout entries = new LinearLayout(host);
        // The order is the areas list, then the entries list, then the scroll view; swapping the
        // two lists would swap the assertions below.
        navView.setContainers(areas, entries, new ScrollView(host));
        AreaMenuManager menu = new AreaMenuManager(navView, login, new HomeMenuBuilder(host, login, host));
        // "a2" picks the second area, the one returned as shown.
        CompanyArea shown = menu.selectArea(login.getCompany().getAreas(), "a2");

        assertEquals("a2", shown.getId());
        // There is one row per area, in the order of the company's list.
        assertEquals(2, areas.getChildCount());
        assertEquals("News", ((TextView) areas.getChildAt(0).findViewById(R.id.drawer_row_title)).getText().toString());
        assertEquals("Teams", ((TextView) areas.getChildAt(1).findViewById(R.id.drawer_row_title)).getText().toString());
        // The menu's own entries end with a divider and the timeline entry.
        View last = entries.getChildAt(entries.getChildCount() - 1);
        // The tag identifies the entry, so the last child is checked by its tag rather than by its
        // text.
        assertTrue(last.getTag() instanceof TimelineTabItem);
    }

    @Test
    public void messengerPresenterBuildsTheMenuAndTabsForTheUser() {
        LoopbackUser.store(RuntimeEnvironment.getApplication(), "http://127.0.0.1:9/", 3);
        Activity host = Robolectric.buildActivity(MainMessengerActivity.class, mainIntent(MainMessengerActivity.class)).get();
        // The recorded view answers true when asked whether Play services are available, which
        // lets the tabs be set up.
        main.messenger.MainPresenter presenter = new main.messenger.MainPresenter(recorder.of(MainActivityView.class, host, Collections.singletonMap("isPlayServicesAvailable", true)));
        presenter.readIntentExtras(host.getIntent().getExtras(), host.getIntent().getData(), host.getIntent().getAction());
        presenter.initialize();

        assertTrue(calls.toString(), calls.contains("cancelNotifications"));
        assertTrue(calls.toString(), calls.contains("applyStatusBarColor"));
        assertTrue(calls.toString(), calls.contains("setupTabs"));
        assertEquals("openNotificationTarget", calls.get(calls.size() - 1));
    }

    @Test
    public void messengerPresenterShowsTheContentForAShareAlreadyHandled() {
        LoopbackUser.store(RuntimeEnvironment.getApplication(), "http://127.0.0.1:9/", 3);
        Intent share = mainIntent(MainMessengerActivity.class).setAction(Intent.ACTION_SEND);
        Activity host = Robolectric.buildActivity(MainMessengerActivity.class, share).get();
        // As MainSchedulerActivity.onShareResult marks a share handled.
        SecurePrefs.putBoolean(host, "intent_consumed", true);
        main.messenger.MainPresenter presenter = new main.messenger.MainPresenter(recorder.of(MainActivityView.class, host, Collections.singletonMap("isPlayServicesAvailable", true)));
        presenter.readIntentExtras(host.getIntent().getExtras(), host.getIntent().getData(), host.getIntent().getAction());
        presenter.initialize();

        // Even for a handled share, opening the notification target stays the last step.
        assertEquals("openNotificationTarget", calls.get(calls.size() - 1));
    }

    /** The intent SplashActivity.openMainScreen builds for the screen. */
    private static Intent mainIntent(Class<? extends Activity> type) {
        // These are the same flags the splash screen uses: the main screen starts a new task and
        // clears the old one.
        return new Intent(RuntimeEnvironment.getApplication(), type)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
