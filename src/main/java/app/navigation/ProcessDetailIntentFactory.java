/*
 * Builds an intent for ProcessDetailActivity with the params' primary value as its one extra;
 * IntentRouter registers it for type 27.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.process.detail.ProcessDetailActivity;

import strings.StringDecoder;

public class ProcessDetailIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        Intent intent = new Intent(context, ProcessDetailActivity.class);
        intent.putExtra(StringDecoder.decode(-9120319579158622864L), params.getPrimary());

        return intent;
    }
}
