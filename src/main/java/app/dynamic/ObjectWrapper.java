/*
 * Turns an IBinder into an ObjectWrapper. A null binder gives null. A binder whose implementation
 * is in this process gives that local object directly. Any other binder is wrapped in an
 * ObjectWrapperProxy. The stub hands its superclass the same descriptor string that the lookup
 * uses.
 */
package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Dynamic object wrapper interface.
 */
public interface ObjectWrapper extends IInterface {

    /**
     * Abstract stub implementation.
     */
    public static abstract class Stub extends com.google.android.gms.internal.common.zzb implements ObjectWrapper {

        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * Gets interface from binder, falling back to a proxy for remote binders.
         */
        public static ObjectWrapper asInterface(IBinder binder) {
            ObjectWrapper result;

            if (binder == null) {
                result = null;
            } else {
                // Standard Android binders return a local object here only when it lives in this
                // process and was registered under this exact descriptor; otherwise the result is
                // null.
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");

                if (localInterface instanceof ObjectWrapper) {
                    return (ObjectWrapper) localInterface;
                }

                result = new ObjectWrapperProxy(binder);
            }

            return result;
        }
    }
}
