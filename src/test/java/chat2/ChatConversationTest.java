/*
 * Drives ChatScreenPresenter against a loopback MockWebServer and checks the JSON bodies it posts
 * for a history page, a typed message and a forwarded message. It also checks that a refused
 * history reaches the screen as errorService and finishLoading, that an unsent message is merged
 * by date into a loaded page, and that restarting the periodic refresh cancels the task started
 * before. setUp installs MemoryKeyStore, starts the server through LoopbackUser and builds a
 * FragmentActivity. Each test attaches the presenter to a recorded screen before calling into it,
 * and the screen methods it invokes land in the recorder's calls list.
 */
package chat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.comment.ItemListener;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.UserChat;
import com.valtevel.woworker.db.ChatDB;
import com.valtevel.woworker.dto.response.ResponseChat;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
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
import testing.MemoryKeyStore;
import testing.ViewRecorder;

/**
 * A conversation, one level below ChatFragment, whose layout can't be inflated (WritingView asks
 * getSystemService for a hidden name). ChatScreenPresenter is driven as the fragment drives it: attached
 * with the fragment's own arguments (and the share the host hands it through setListener), then
 * loaded as loadData does; the screen is a stand-in for the fragment's view interface.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatConversationTest {

    private MockWebServer server;
    private Activity activity;
    private final ViewRecorder recorder = new ViewRecorder();
    /**
     * This is the recorder's own list object, so clearing or reading it here sees exactly what the
     * screen recorded.
     */
    private final List<String> calls = recorder.calls;

    @Before
    public void setUp() throws Exception {
        MemoryKeyStore.install();
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The fragment's view interface (and the given ones), as the fragment answers with an empty input. */
    public static ChatScreen screen(ViewRecorder recorder, Activity activity, Class<?>... more) {
        // The answers are keyed by method name: an empty mention list, and isAdded and isAtBottom
        // both true, so the presenter sees an attached fragment scrolled to the bottom.
        Map<String, Object> answers = new HashMap<>();
        answers.put("getMentions", new ArrayList<>());
        answers.put("isAdded", true);
        answers.put("isAtBottom", true);
        return recorder.of(ChatScreen.class, activity, answers, more);
    }

    private static Bundle arguments() {
        // The arguments come from ChatFragment.newInstance itself, so the presenter reads the same
        // bundle a real fragment would hand it.
        return ChatFragment.newInstance(new CompanyArea(), true).getArguments();
    }

    @Test
    public void loadsTheConversationHistory() throws Exception {
        ChatScreenPresenter presenter = new ChatScreenPresenter();
        presenter.attachView(screen(recorder, activity), arguments());
        presenter.reloadChat();

        JSONObject page = new JSONObject(LoopbackUser.await(server, "/api/chat/advanced_chat_history").getBody().readUtf8());
        assertEquals("s1", page.getString("sessionId"));
        // The first history page is number 0 with 50 objects, sent under the session "s1" of the
        // stored user.
        assertEquals(0, page.getInt("number"));
        assertEquals(50, page.getInt("objects"));
    }

    @Test
    public void sendsATypedMessage() throws Exception {
        ChatScreenPresenter presenter = new ChatScreenPresenter();
        presenter.attachView(screen(recorder, activity), arguments());
        presenter.reloadChat();
        presenter.sendText("hello there");
        // The send is posted to the main looper, so it must be idled before the request goes out.
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject chat = new JSONObject(LoopbackUser.await(server, "/api/chat/chat").getBody().readUtf8())
                .getJSONObject("chat");
        assertEquals("hello there", chat.getString("message"));
        // The sender is the stored user, not whoever wrote any earlier message.
        assertEquals(LoopbackUser.USER_ID, chat.getJSONObject("user").getString("id"));
    }

    @Test
    public void forwardsASharedMessageAsTheUser() throws Exception {
        // The original is written by user "9" with guid "g-1"; forwarding must re-send it as the
        // stored user.
        MsgChat original = new MsgChat("g-1", "area-2", new UserChat("9", "Bob", null), "hello there", 0,
                "2026-12-12 10:00:00", true, 0);
        ItemListener share = new ItemListener();
        share.setChatMessage(original);

        ChatScreenPresenter presenter = new ChatScreenPresenter();
        // The share is set before attachView; attaching and one idle of the main looper are enough
        // for the forward request to go out.
        presenter.setCallback(share);
        presenter.attachView(screen(recorder, activity), arguments());
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject body = new JSONObject(LoopbackUser.await(server, "/api/chat/chat").getBody().readUtf8());
        assertEquals("s1", body.getString("sessionId"));
        JSONObject chat = body.getJSONObject("chat");
        assertEquals("hello there", chat.getString("message"));
        assertEquals(LoopbackUser.USER_ID, chat.getJSONObject("user").getString("id"));
        // The forwarded copy gets its own guid, is flagged forwarded, is not deleted and carries
        // no error flag.
        assertNotEquals("g-1", chat.getString("guid"));
        assertEquals(true, chat.getBoolean("forwarded"));
        assertEquals(0, chat.getInt("deleted"));
        assertFalse(chat.optBoolean("has_error"));
    }

    @Test
    public void aRefusedHistoryIsReportedToTheScreen() throws Exception {
        // Every request, whatever its path, is answered with status 500.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(500);
            }
        });
        ChatScreenPresenter presenter = new ChatScreenPresenter();
        presenter.attachView(screen(recorder, activity), arguments());
        // Calls recorded during attach are dropped, so the assertions only see what reloadChat
        // caused.
        calls.clear();
        presenter.reloadChat();

        LoopbackUser.await(server, "/api/chat/advanced_chat_history");
        long end = System.currentTimeMillis() + 5000;
        // The failure is delivered back through the main looper, so the loop keeps idling it for
        // up to five seconds until errorService shows up.
        while (!calls.contains("errorService") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(calls.contains("errorService"));
        assertTrue(calls.contains("finishLoading"));
    }

    /**
     * A message kept unsent whose date lies between two loaded messages is listed between them.
     * The unsent store is held in memory: the cache database it is saved in opens under a hidden
     * file name.
     */
    @Test
    public void showsLoadedMessagesWithAnUnsentOneInItsPlace() {
        ChatDB db = new ChatDB();
        ChatScreenPresenter presenter = new ChatScreenPresenter();
        // The repository is replaced by one whose getChatDB returns the in-memory ChatDB, and
        // setView links it back to the presenter.
        presenter.chatApi = new ChatRepository(activity) {
            @Override
            public ChatDB getChatDB() {
                return db;
            }
        };
        presenter.chatApi.setView(presenter);
        presenter.attachView(screen(recorder, activity), arguments());
        // The unsent message's date lies between the dates of the two messages loaded below.
        db.addUnsentMessage(message("g-3", presenter.getAreaId(), "2026-12-12 10:30:00"));

        ResponseChat chat = new ResponseChat();
        chat.getMessages().add(message("g-1", presenter.getAreaId(), "2026-12-12 10:00:00"));
        chat.getMessages().add(message("g-2", presenter.getAreaId(), "2026-12-12 11:00:00"));
        presenter.showChat(chat);

        List<String> guids = new ArrayList<>();
        for (MsgChat msg : chat.getMessages()) {
            guids.add(msg.getGuid());
        }
        // showChat merges in place: the unsent "g-3" lands between "g-1" and "g-2" in the
        // response's own message list.
        assertEquals(List.of("g-1", "g-3", "g-2"), guids);
        assertTrue(calls.contains("showMessages"));
    }

    /**
     * Each resume starts the refresh again: the task the one before started is cancelled first. The
     * area is handed under the key the presenter reads (the fragment writes it under another).
     */
    @Test
    public void aSecondRefreshStartCancelsTheFirstTask() throws Exception {
        Bundle state = new Bundle();
        // The area is an individual one with no categories.
        state.putSerializable(StringDecoder.decode(-9119850646039310992L),
                new Gson().fromJson("{\"individual\":true,\"categories\":[]}", CompanyArea.class));
        ChatScreenPresenter presenter = new ChatScreenPresenter();
        presenter.attachView(screen(recorder, activity), state);
        // loadTask is private, so reflection is the only way to capture the task the first start
        // created.
        Field loadTask = ChatScreenPresenter.class.getDeclaredField("loadTask");
        loadTask.setAccessible(true);

        presenter.startPeriodicRefresh();
        PeriodicRefreshTask first = (PeriodicRefreshTask) loadTask.get(presenter);
        presenter.startPeriodicRefresh();
        // Stopping afterwards ends the second task too, so nothing keeps running after the test.
        presenter.stopPeriodicRefresh();

        assertTrue(first.isCancelled());
    }

    private static MsgChat message(String guid, String areaId, String date) {
        // Each helper message comes from user "9" and has the text "hello " followed by its guid.
        return new MsgChat(guid, areaId, new UserChat("9", "Bob", null), "hello " + guid, 0, date, true, 0);
    }
}
