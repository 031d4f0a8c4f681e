/*
 * Builds the Intent for SurveyActivity from a process action item. It carries the survey id from
 * the item's detail, plus the item's title and name, as extras; IntentRouter maps action id 10
 * here.
 */
package app.intents;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.survey.SurveyActivity;

import process.ProcessActionItem;
import strings.StringDecoder;

public class SurveyIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, ProcessActionItem item) {
        Intent intent = new Intent(context, SurveyActivity.class);
        intent.putExtra(StringDecoder.decode(-9119833509119799952L), item.getDetail().getSurveyId());
        intent.putExtra(StringDecoder.decode(-9119833556364440208L), item.getTitle());
        intent.putExtra(StringDecoder.decode(-9119833603609080464L), item.getName());
        return intent;
    }
}
