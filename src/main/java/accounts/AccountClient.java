package accounts;

import com.microsoft.identity.client.AcquireTokenParameters;
import com.microsoft.identity.client.AcquireTokenSilentParameters;
import com.microsoft.identity.client.IAccount;

/**
 * One way of talking to an MSAL application, whether it keeps a single signed-in account or
 * several; SingleAccountClient and MultiAccountClient adapt the two kinds.
 */
public abstract class AccountClient {

    /**
     * The outcome goes to the callback set in params, not to a return value.
     */
    abstract void acquireToken(AcquireTokenParameters params);

    abstract void acquireTokenSilent(AcquireTokenSilentParameters params);

    /**
     * Reports the accounts held, or a message, through the callback.
     */
    public abstract void loadAccounts(FormEvents callback);

    public abstract void removeAccount(IAccount account, FormEvents callback);
}
