/*
 * Pairs an MSAL account with its id, active flag, username, status and subtitle, all final fields
 * set once in the constructor and read through getters.
 */
package accounts;

import com.microsoft.identity.client.IAccount;

import strings.StringDecoder;

public class AccountInfo {

    final IAccount account;
    final String accountId;
    final boolean active;
    final String username;
    final AccountStatus status;
    final String subtitle;

    AccountInfo(IAccount account, String accountId, boolean active, String username,
                AccountStatus status, String subtitle) {

        this.account = account;
        this.accountId = accountId;
        this.active = active;
        this.username = username;
        this.status = status;
        this.subtitle = subtitle;
    }


    boolean isActive() {
        return active;
    }

    IAccount getAccount() {
        return account;
    }

    String getUsername() {
        return username;
    }

    /**
     * Returns the same decoded constant for every instance; none of the stored fields feed into
     * the label.
     */
    String getLabel() {
        return StringDecoder.decode(-9119952634332721808L);
    }

    public String getSubtitle() {
        return subtitle;
    }

    String getAccountId() {
        return accountId;
    }
}
