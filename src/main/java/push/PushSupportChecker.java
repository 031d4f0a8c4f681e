package push;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Tells whether the device can receive push messages, that is, whether Google Play services are
 * available on it (the account settings show the push options only then).
 */
public class PushSupportChecker {

    private final Context context;

    /**
     * Availability is checked on each call and never cached, so a later install of Play services
     * is seen.
     */
    public PushSupportChecker(Context context) {
        this.context = context;
    }

    public boolean isSupported() {
        // Every other result counts as unsupported, including one the user could fix by updating
        // Play services.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
