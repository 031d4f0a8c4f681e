package app.signin2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Pairs the signed-in account with the status returned by getStatus(); neither value is checked, so either
 * may be null.
 */
public class SignInResult implements Result {

    private final GoogleSignInAccount account;
    private final Status status;

    public SignInResult(
            GoogleSignInAccount account,
            Status status
    ) {
        this.account = account;
        this.status = status;
    }

    public GoogleSignInAccount getAccount() {
        return account;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
