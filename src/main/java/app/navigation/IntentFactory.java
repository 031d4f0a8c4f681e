/*
 * Strategy that IntentRouter calls per type to turn a context and params into an intent.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface IntentFactory {
    Intent createIntent(Context context, IntentParams params);
}
