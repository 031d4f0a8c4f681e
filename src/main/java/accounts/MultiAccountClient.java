/*
 * Adapts an MSAL multiple-account application to the AccountClient contract. Token requests are
 * forwarded unchanged, and the library's asynchronous callbacks are turned into FormEvents calls.
 * Loading delivers the full account list. Removing reports a message and then calls
 * onAccountsLoaded with null.
 */
package accounts;

import com.microsoft.identity.client.AcquireTokenParameters;
import com.microsoft.identity.client.AcquireTokenSilentParameters;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import java.util.List;

import strings.StringDecoder;

public class MultiAccountClient extends AccountClient {
    /**
     * Wrapped application that every operation delegates to; it is assigned only in the
     * constructor.
     */
    private IMultipleAccountPublicClientApplication client;
    public MultiAccountClient(IMultipleAccountPublicClientApplication client) {
        this.client = client;
    }

    @Override
    void acquireToken(AcquireTokenParameters params) {
        client.acquireToken(params);
    }

    @Override
    void acquireTokenSilent(AcquireTokenSilentParameters params) {
        // Uses the asynchronous silent call, so results arrive through the callback carried inside
        // params, not through this class.
        client.acquireTokenSilentAsync(params);
    }

    @Override
    public void loadAccounts(final FormEvents callback) {
        client.getAccounts(new IPublicClientApplication.LoadAccountsCallback() {
            @Override
            public void onTaskCompleted(List<IAccount> accounts) {
                // Passes the library's list through unchanged.
                callback.onAccountsLoaded(accounts);
            }

            @Override
            public void onError(MsalException e) {
                // The message is a decoded prefix, then the MSAL error code, then a decoded
                // separator, then the exception message.
                callback.showMessage(StringDecoder.decode(-9119950946410574480L) + e.getErrorCode() + StringDecoder.decode(-9119951156863971984L) + e.getMessage());
            }
        });
    }

    @Override
    public void removeAccount(IAccount account, final FormEvents callback) {
        client.removeAccount(account, new IMultipleAccountPublicClientApplication.RemoveAccountCallback() {
            @Override
            public void onRemoved() {
                callback.showMessage(StringDecoder.decode(-9119952638627689104L));
                // Passes null rather than a list, so the receiver's onAccountsLoaded must handle
                // null after a removal.
                callback.onAccountsLoaded(null);
            }

            @Override
            public void onError(MsalException e) {
                // Unlike the load error, neither the error code nor the exception message is
                // included.
                callback.showMessage(StringDecoder.decode(-9119952797541479056L));
            }
        });
    }
}
