/*
 * Builds an intent whose target class is MeetingTelleLiaDialog, carrying only the params' primary
 * value; IntentRouter registers it for type 22.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.meetting_room.dialo_invitation.MeetingTelleLiaDialog;

import strings.StringDecoder;

public class MeetingTelleLiaIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        Intent intent = new Intent(context, MeetingTelleLiaDialog.class);
        intent.putExtra(StringDecoder.decode(-9120319922756006544L), params.getPrimary());

        return intent;
    }
}
