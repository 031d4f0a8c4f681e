/*
 * Picks an IntentFactory by a process action item's action id and lets it build the Intent. The
 * map is filled once, in the constructor: 2 post detail, 3 link, 4 ticket, 10 survey, 16 action
 * question.
 */
package app.intents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import process.ProcessActionItem;

public class IntentRouter {

    private final HashMap factories = new HashMap();

    public IntentRouter(Activity activity) {
        factories.put(2, new PostDetailIntentFactory());
        factories.put(3, new UniversalLinkIntentFactory(activity));
        factories.put(4, new TicketIntentFactory());
        factories.put(10, new SurveyIntentFactory());
        factories.put(16, new ActionQuestionIntentFactory());
    }

    /**
     * Yields null for an id with no factory, and also when the factory returns null, as the link
     * factory always does; callers must check.
     */
    public Intent routeIntent(ProcessActionItem item, Context context) {
        if (factories.containsKey(item.getActionId())) {
            IntentFactory factory = (IntentFactory)factories.get(item.getActionId());
            if (factory != null) {
                return factory.createIntent(context, item);
            }
        }
        return null;
    }

}
