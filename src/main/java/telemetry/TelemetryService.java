/*
 * Binds to the Google Play services telemetry service. The descriptor and start action name the
 * remote interface, and createServiceInterface turns the returned binder into the
 * TelemetryServiceProxy that TelemetryCallback calls. The options given at construction supply the
 * extra arguments of each service request.
 */
package telemetry;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import com.google.android.gms.common.Feature;

import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import com.google.android.gms.internal.base.zad;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class TelemetryService extends GmsClient {
    private final TelemetryLoggingOptions options;

    public TelemetryService(Context context, Looper looper, ClientSettings clientSettings, TelemetryLoggingOptions options, ConnectionCallbacks s_ConnectionCallbacks, OnConnectionFailedListener s_ConnectionFailedListener) {
        super(context, looper, 270, clientSettings, s_ConnectionCallbacks, s_ConnectionFailedListener);
        this.options = options;
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final boolean getUseDynamicLookup() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        // Returned to GmsClient as the lowest service app version this client accepts.
        return 203400000;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A same-process binder's local interface is reused if it already is a
        // TelemetryServiceProxy. Otherwise, including for a remote binder, a new proxy wraps the
        // binder.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return queryLocalInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) queryLocalInterface : new TelemetryServiceProxy(iBinder);
    }

    @Override
    public final Feature[] getApiFeatures() {
        return zad.zab;
    }

    @Override
    protected final Bundle getGetServiceRequestExtraArgs() {
        // The extra arguments are read from the stored options each time this method is called.
        return this.options.zaa();
    }
}
