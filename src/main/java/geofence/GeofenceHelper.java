package geofence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.LocationServices;

/**
 * The geofences the app registers with the location services go through one broadcast; logging
 * out unregisters every geofence tied to it.
 */
public class GeofenceHelper {

    private final Context context;

    public GeofenceHelper(Context context) {
        // The application context is kept, so the helper does not hold on to the activity.
        this.context = context.getApplicationContext();
    }

    public void unregisterAll() {
        // The action and package must equal those of the intent used when registering. Otherwise
        // no matching PendingIntent is found and nothing is removed.
        Intent intent = new Intent(context.getPackageName() + ".GEOFENCE_TRANSITION").setPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        LocationServices.getGeofencingClient(context).removeGeofences(pendingIntent);
    }
}
