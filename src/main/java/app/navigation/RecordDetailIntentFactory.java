/*
 * Builds an intent for RecordDetailActivity carrying only the params' primary value; IntentRouter
 * registers it for type 25.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.wiki.record.RecordDetailActivity;

import strings.StringDecoder;

public class RecordDetailIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        Intent intent = new Intent(context, RecordDetailActivity.class);
        intent.putExtra(StringDecoder.decode(-9120320846173975184L), params.getPrimary());

        return intent;
    }
}
