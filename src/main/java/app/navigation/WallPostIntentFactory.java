/*
 * Builds the same WallActivity intent as WallIntentFactory, for IntentRouter's type 9: primary,
 * type and tertiary always, and path only when present.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.ui.wall.wall.WallActivity;

import strings.StringDecoder;

class WallPostIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        Intent intent = new Intent(context, WallActivity.class);
        intent.putExtra(StringDecoder.decode(-9120320682965217936L), params.getPrimary());
        intent.putExtra(StringDecoder.decode(-9120320730209858192L), params.getType());
        intent.putExtra(StringDecoder.decode(-9120320751684694672L), params.getTertiary());

        // getPath has already cut the path at its separator; a null or empty result adds no extra.
        if (!TextUtils.isEmpty(params.getPath())) {
            intent.putExtra(StringDecoder.decode(-9120320794634367632L), params.getPath());
        }

        return intent;
    }
}
