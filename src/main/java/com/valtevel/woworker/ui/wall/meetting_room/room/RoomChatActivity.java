package com.valtevel.woworker.ui.wall.meetting_room.room;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;

import app.base.BaseActivity;
import app.meetingroom.MeetingRoomFragment;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.MeetingRoom;

import strings.StringDecoder;

/**
 * The conversation of a meeting room. It is opened with the room (from the rooms' wall) or with
 * the room's id (from a link), shows the room's chat, and takes the room's name as its title once
 * the chat has loaded the room.
 */
public class RoomChatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The fixed id lets the fragment manager find this container when the screen is recreated.
        container.setId(R.id.room_chat_container);
        setContentView(container);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // After recreation the fragment manager restores the fragment, so adding it again would
        // create a duplicate.
        if (savedInstanceState == null) {
            String roomId = getIntent().getStringExtra(StringDecoder.decode(-9120320489691689616L));
            MeetingRoom room = (MeetingRoom) getIntent().getSerializableExtra(StringDecoder.decode(-9119875080108257936L));
            // A passed room takes precedence over the id extra, and its name becomes the title
            // immediately. Otherwise the title waits for showRoomInfo.
            if (room != null) {
                roomId = room.getId();
                showRoomInfo(room);
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.room_chat_container, MeetingRoomFragment.newInstance(roomId))
                    .commit();
        }
    }

    /**
     * The chat calls this once it has loaded the room.
     */
    public void showRoomInfo(MeetingRoom room) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(room.getName());
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like back.
        onBackPressed();
        return true;
    }
}
