package telemetry;

import api.ConnectionCallbacks;
import api.ConnectionFailedListener;

import common.Feature;

import internal.ClientSettings;
import internal.GmsServiceClient;
import internal.TelemetryOptions;

import features.TelemetryConstants;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class TelemetryService extends GmsServiceClient {
    private final TelemetryOptions options;

    public TelemetryService(Context context, Looper looper, ClientSettings clientSettings, TelemetryOptions options, ConnectionCallbacks s_ConnectionCallbacks, ConnectionFailedListener s_ConnectionFailedListener) {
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
    protected final boolean requiresGooglePlayServices() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    /**
     * A null binder yields null. Otherwise the in-process TelemetryServiceProxy is reused when the
     * binder already holds one, and a new proxy wraps the binder when it does not.
     */
    @Override
    protected final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // This descriptor must stay identical to getServiceDescriptor, or the local lookup never
        // matches.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return queryLocalInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) queryLocalInterface : new TelemetryServiceProxy(iBinder);
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        return TelemetryConstants.REQUIRED_FEATURES;
    }

    @Override
    protected final Bundle getServiceRequestArgs() {
        // The options are converted to a new Bundle each time the request arguments are built, so
        // they reflect the stored options at that moment.
        return this.options.toBundle();
    }
}
