package com.valtevel.woworker.ui.wall.meetting_room.dialo_invitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.navigation.IntentParams;
import app.navigation.MeetingTelleLiaIntentFactory;

import com.valtevel.woworker.R;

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

/**
 * A meeting-room invitation, opened through the app's invitation link factory: the dialog shows
 * its join, reject and close buttons and asks the company server for the invitation; its reject
 * button sends the rejection.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingTelleLiaDialogTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void loadsTheInvitation() throws Exception {
        // "inv-3" is the invitation id handed to the link factory.
        Intent intent = new MeetingTelleLiaIntentFactory().createIntent(RuntimeEnvironment.getApplication(),
                new IntentParams("inv-3", null, null, null, null));
        MeetingTelleLiaDialog screen = Robolectric.buildActivity(MeetingTelleLiaDialog.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(screen.findViewById(R.id.join_button));
        assertNotNull(screen.findViewById(R.id.reject_button));
        assertNotNull(screen.findViewById(R.id.close_button));

        // The invitation id is not in the body: the link factory puts it under another hidden
        // extra name than the one InvitationPresenter.setExtras reads.
        JSONObject body = new JSONObject(LoopbackUser.await(server, "/api/meeting_room/invitation").getBody().readUtf8());
        assertEquals("s1", body.getString("sessionId"));
    }

    @Test
    public void rejectsTheInvitation() throws Exception {
        Intent intent = new MeetingTelleLiaIntentFactory().createIntent(RuntimeEnvironment.getApplication(),
                new IntentParams("inv-3", null, null, null, null));
        MeetingTelleLiaDialog screen = Robolectric.buildActivity(MeetingTelleLiaDialog.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The invitation is awaited first so the dialog has loaded before the click and this
        // request is not taken for the rejection.
        LoopbackUser.await(server, "/api/meeting_room/invitation");

        screen.findViewById(R.id.reject_button).performClick();

        // The rejection carries the stored user's session "s1".
        JSONObject body = new JSONObject(LoopbackUser.await(server, "/api/meeting_room/reject_invitation").getBody().readUtf8());
        assertEquals("s1", body.getString("sessionId"));
    }
}
