package accounts;

import com.microsoft.identity.client.IAccount;

import java.util.List;

/**
 * Results of the account operations of an AccountClient: the accounts it holds (null after a
 * removal, asking for a reload) or a message about the outcome.
 */
public interface FormEvents {

    /**
     * Null means accounts were removed and the list should be reloaded.
     */
    void onAccountsLoaded(List<IAccount> accounts);

    void showMessage(String message);
}
