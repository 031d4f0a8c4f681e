package telemetry;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

/**
 * Client side of Google Play services' client telemetry service (IClientTelemetryService) over
 * its binder: a log call sends the telemetry data one way, without waiting for an answer.
 */
final class TelemetryServiceProxy implements IInterface {
    private static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";
    private static final int TRANSACTION_LOG = 1;

    private final IBinder remote;

    TelemetryServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public void logTelemetry(TelemetryData telemetryData) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // A leading int tells the service whether data follows: 0 for null, or 1 and then the
            // data.
            if (telemetryData == null) {
                data.writeInt(0);
            } else {
                data.writeInt(1);
                telemetryData.writeToParcel(data, 0);
            }
            // With FLAG_ONEWAY and no reply parcel, transact returns without waiting, and the
            // service's errors never come back.
            remote.transact(TRANSACTION_LOG, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Recycled in finally, so the parcel goes back to the pool even when transact throws.
            data.recycle();
        }
    }
}
