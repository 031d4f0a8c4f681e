/*
 * Builds an intent for RoomChatActivity carrying only the params' primary value; IntentRouter
 * registers it for type 21.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;

import strings.StringDecoder;

public class RoomChatIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        Intent intent = new Intent(context, RoomChatActivity.class);
        intent.putExtra(StringDecoder.decode(-9120320489691689616L), params.getPrimary());

        return intent;
    }
}
