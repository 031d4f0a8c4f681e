/*
 * Adapts an MSAL single-account application to AccountClient, so callers handle zero or one
 * account through the same list-based FormEvents interface as the multi-account client.
 * loadAccounts wraps the current account in a list of size zero or one. Account changes and errors
 * become messages. removeAccount ignores its account argument and signs out whoever is current,
 * then reports null to onAccountsLoaded.
 */
package accounts;

import com.microsoft.identity.client.AcquireTokenParameters;
import com.microsoft.identity.client.AcquireTokenSilentParameters;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public class SingleAccountClient extends AccountClient {
    private ISingleAccountPublicClientApplication client;
    public SingleAccountClient(ISingleAccountPublicClientApplication application){
        client = application;
    }

    @Override
    void acquireToken(AcquireTokenParameters params) {
        client.acquireToken(params);
    }

    @Override
    void acquireTokenSilent(AcquireTokenSilentParameters params) {
        client.acquireTokenSilentAsync(params);
    }

    @Override
    public void loadAccounts(final FormEvents callback) {
        client.getCurrentAccountAsync(new ISingleAccountPublicClientApplication.CurrentAccountCallback() {
            @Override
            public void onAccountLoaded(IAccount activeAccount) {
                // A fresh list on every load, left empty when no account is signed in, so this
                // path never hands the callback null.
                List<IAccount> list = new ArrayList<>();

                if(activeAccount != null)
                    list.add(activeAccount);

                callback.onAccountsLoaded(list);
            }

            @Override
            public void onAccountChanged(IAccount priorAccount, IAccount currentAccount) {
                // Joins decoded fragments around the prior and current usernames. A null account
                // is replaced by a decoded placeholder, so signing in from nothing or signing out
                // does not dereference null. This path only shows a message; it does not call
                // onAccountsLoaded.
                callback.showMessage(StringDecoder.decode(-9119953613585265296L) + (priorAccount == null? StringDecoder.decode(-9119953763909120656L) : priorAccount.getUsername()) + StringDecoder.decode(-9119953785383957136L) + (currentAccount == null? StringDecoder.decode(-9119953806858793616L) : currentAccount.getUsername()));
            }

            @Override
            public void onError(MsalException exception) {
                // Same layout as the multi-account load error: prefix, error code, separator,
                // message.
                callback.showMessage(StringDecoder.decode(-9119953828333630096L) + exception.getErrorCode() + StringDecoder.decode(-9119954038787027600L) + exception.getMessage());

            }
        });
    }

    @Override
    public void removeAccount(IAccount account, final FormEvents callback) {
        // The account parameter is not used, because the single-account API signs out the current
        // account.
        client.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
            @Override
            public void onSignOut() {
                callback.showMessage(StringDecoder.decode(-9119953351592260240L));
                // Same null signal as a multi-account removal, so FormEvents sees one convention
                // from both clients.
                callback.onAccountsLoaded(null);

            }

            @Override
            public void onError(MsalException exception) {
                // Includes the exception message but not the error code, unlike the load error
                // above.
                callback.showMessage(StringDecoder.decode(-9119953523390952080L) + exception.getMessage());
            }
        });
    }
}
