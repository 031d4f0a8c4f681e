/*
 * Builds the Intent that opens ActionQuestionDetailActivity. It passes the whole process action
 * item as one extra rather than picking fields from it, which requires ProcessActionItem to be
 * Serializable or Parcelable.
 */
package app.intents;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.process.detail.actions.detail_action.question.ActionQuestionDetailActivity;

import process.ProcessActionItem;
import strings.StringDecoder;

public class ActionQuestionIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, ProcessActionItem item) {
        Intent intent = new Intent(context, ActionQuestionDetailActivity.class);
        intent.putExtra(StringDecoder.decode(-9119834265034044048L), item);
        return intent;
    }
}
