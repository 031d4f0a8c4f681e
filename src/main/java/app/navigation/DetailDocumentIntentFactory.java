/*
 * Builds an intent for DetailDocumentActivity with the params' primary value as its one extra;
 * IntentRouter registers it for type 17.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.documentary_area.detail_document.DetailDocumentActivity;

import strings.StringDecoder;

class DetailDocumentIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        Intent intent = new Intent(context, DetailDocumentActivity.class);
        intent.putExtra(StringDecoder.decode(-9120320442447049360L), params.getPrimary());

        return intent;
    }
}
