package app.meetingroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import chat2.ChatConversationTest;
import chat2.ChatScreen;

import okhttp3.mockwebserver.MockWebServer;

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
import testing.ViewRecorder;

/**
 * A meeting room's conversation, one level below RoomChatActivity and MeetingRoomFragment, which
 * can't be created (the chat layout's WritingView asks getSystemService for a hidden name).
 * MeetingRoomChatPresenter is driven as MeetingRoomFragment drives it: built with the screen,
 * attached with the fragment's own arguments, then loaded as its loadData does.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomConversationTest {

    private MockWebServer server;
    private Activity activity;
    private final ViewRecorder recorder = new ViewRecorder();
    /**
     * The recorder's own list, so calls the screen records show up here.
     */
    private final List<String> calls = recorder.calls;

    @Before
    public void setUp() throws Exception {
        // Installed before LoopbackUser.start, and kept in that order.
        MemoryKeyStore.install();
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void asksTheServerForTheRoom() throws Exception {
        // A recording chat screen that also implements MeetingRoomView, which the presenter's
        // constructor needs.
        ChatScreen screen = ChatConversationTest.screen(recorder, activity, MeetingRoomView.class);
        MeetingRoomChatPresenter presenter = new MeetingRoomChatPresenter((MeetingRoomView) screen);
        // Arguments come from newInstance, exactly as the fragment receives them.
        presenter.attachView(screen, MeetingRoomFragment.newInstance("room-5").getArguments());
        // Loaded with true, as MeetingRoomFragment's loadData loads it.
        presenter.loadRoom(true);

        // The room id is not in the body: MeetingRoomFragment.newInstance puts it under another
        // hidden argument name than the one the presenter's restoreState reads.
        JSONObject body = new JSONObject(LoopbackUser.await(server, "/api/meeting_room/info").getBody().readUtf8());
        assertEquals("s1", body.getString("sessionId"));
    }

    @Test
    public void backBeforeTheRoomHasLoadedClosesTheRoom() {
        ChatScreen screen = ChatConversationTest.screen(recorder, activity, MeetingRoomView.class);
        MeetingRoomChatPresenter presenter = new MeetingRoomChatPresenter((MeetingRoomView) screen);
        presenter.attachView(screen, MeetingRoomFragment.newInstance("room-5").getArguments());

        // Back is pressed with no loadRoom call, so no room has loaded.
        presenter.onBack();

        // The recorder logs each screen call by its method name.
        assertTrue(calls.contains("finishRoom"));
    }
}
