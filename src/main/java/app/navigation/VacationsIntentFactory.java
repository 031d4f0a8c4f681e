/*
 * Builds a bare intent for VacationsActivity and ignores params; IntentRouter registers it for
 * type 12.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.vacations.VacationsActivity;

public class VacationsIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        return new Intent(context, VacationsActivity.class);
    }
}
