/*
 * Builds an intent for WallActivity with the primary, type and tertiary values; IntentRouter
 * shares one instance for types 4, 5 and 7.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.ui.wall.wall.WallActivity;

import strings.StringDecoder;

public class WallIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        Intent intent = new Intent(context, WallActivity.class);
        intent.putExtra(StringDecoder.decode(-9120320017245287056L), params.getPrimary());
        intent.putExtra(StringDecoder.decode(-9120320064489927312L), params.getType());
        intent.putExtra(StringDecoder.decode(-9120320085964763792L), params.getTertiary());

        // Uses the trimmed path from IntentParams.getPath and adds it only when it is non-empty.
        if (!TextUtils.isEmpty(params.getPath())) {
            intent.putExtra(StringDecoder.decode(-9120320128914436752L), params.getPath());
        }

        return intent;
    }
}
