package app.dynamic;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

/**
 * An ObjectWrapper living behind a binder of another process: calls go across the binder under
 * the wrapper's interface descriptor.
 */
final class ObjectWrapperProxy extends zza implements ObjectWrapper {

    ObjectWrapperProxy(IBinder binder) {
        // Every call is sent under this descriptor, so it must match the remote object's.
        super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
