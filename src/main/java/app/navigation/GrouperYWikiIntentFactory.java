/*
 * Builds a bare intent for GrouperYWikiActivity and reads no params value; IntentRouter registers
 * it for type 26.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.wiki.grouper_ywiki.GrouperYWikiActivity;

public class GrouperYWikiIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        return new Intent(context, GrouperYWikiActivity.class);
    }
}
