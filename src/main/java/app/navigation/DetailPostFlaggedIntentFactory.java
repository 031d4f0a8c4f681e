/*
 * Builds an intent for DetailPostActivity with the primary value and a boolean extra set to true;
 * IntentRouter uses it for type 1, while DetailPostIntentFactory adds more extras.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;

import strings.StringDecoder;

public class DetailPostFlaggedIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        Intent intent = new Intent(context, DetailPostActivity.class);
        intent.putExtra(StringDecoder.decode(-9120320962138092176L), params.getPrimary());
        intent.putExtra(StringDecoder.decode(-9120321009382732432L), true);

        return intent;
    }
}
