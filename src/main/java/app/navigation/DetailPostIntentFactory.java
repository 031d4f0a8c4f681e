/*
 * Builds an intent for DetailPostActivity for IntentRouter's type 8, carrying the primary value,
 * an integer 1, an optional secondary value and a boolean true.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;

import strings.StringDecoder;

class DetailPostIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        Intent intent = new Intent(context, DetailPostActivity.class);
        intent.putExtra(StringDecoder.decode(-9120320270648357520L), params.getPrimary());
        intent.putExtra(StringDecoder.decode(-9120320317892997776L), 1);

        // Skipped when secondary is null or empty.
        if (!TextUtils.isEmpty(params.getSecondary())) {
            intent.putExtra(StringDecoder.decode(-9120320356547703440L), params.getSecondary());
        }

        intent.putExtra(StringDecoder.decode(-9120320386612474512L), true);

        return intent;
    }
}
