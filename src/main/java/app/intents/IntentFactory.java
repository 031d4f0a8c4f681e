/*
 * Contract shared by IntentRouter's factories: turn a process action item into an Intent.
 */
package app.intents;

import android.content.Context;
import android.content.Intent;

import process.ProcessActionItem;

public interface IntentFactory {
    Intent createIntent(Context context, ProcessActionItem item);
}
