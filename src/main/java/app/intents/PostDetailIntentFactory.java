/*
 * Builds the Intent for DetailPostActivity from a process action item. It copies the post id from
 * the item's detail, plus its title and name, as three extras under decoded keys; IntentRouter
 * uses it for action id 2.
 */
package app.intents;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;

import process.ProcessActionItem;
import strings.StringDecoder;

public class PostDetailIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, ProcessActionItem item) {
        Intent intent = new Intent(context, DetailPostActivity.class);
        intent.putExtra(StringDecoder.decode(-9119834140479992464L), item.getDetail().getPostId());
        intent.putExtra(StringDecoder.decode(-9119834187724632720L), item.getTitle());
        intent.putExtra(StringDecoder.decode(-9119834234969272976L), item.getName());
        return intent;
    }
}
