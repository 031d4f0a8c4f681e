/*
 * Binder interface for a broker account service. asInterface turns an IBinder into this type: it
 * returns null for a null binder, returns the local object when the binder was registered in this
 * process under the descriptor, and otherwise wraps the binder in a Proxy whose only behavior is
 * handing that binder back.
 */
package app.broker;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface BrokerAccountService extends IInterface {
    abstract class Stub extends Binder implements BrokerAccountService {

        /**
         * Cast an IBinder object into an com.microsoft.aad.adal.IBrokerAccountService
         * interface, generating a proxy if needed.
         */
        public static BrokerAccountService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.microsoft.aad.adal.IBrokerAccountService");
            // queryLocalInterface gives non-null only for a binder registered locally under that
            // descriptor; the instanceof check guards against a different type registered there.
            if (((iin != null)) && (iin instanceof BrokerAccountService)) {
                return ((BrokerAccountService) iin);
            }
            // The binder lives in another process, so Proxy simply holds it and returns it from
            // asBinder.
            return new Proxy(obj);
        }

        private static class Proxy implements BrokerAccountService {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
