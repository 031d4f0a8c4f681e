package accounts;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.microsoft.identity.client.AcquireTokenParameters;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;
import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;

import app.signin.SignInView;

/**
 * Microsoft sign-in and sign-out through MSAL for the client's application id (clientApi). It
 * starts as soon as it is built: "logout" removes the accounts MSAL holds, any other action opens
 * the interactive sign-in, with the e-mail as login hint when one is given. The outcome goes to
 * the callback: the account id, its access token and its user name, or only the end of the wait.
 */
public class AsyncRequest {

    private static final String AUTHORITY = "https://login.microsoftonline.com/common";
    private static final List<String> SCOPES = Collections.singletonList("User.Read");

    private final GoogleSignInCallback callback;
    private final String action;
    private final String loginHint;

    public AsyncRequest(GoogleSignInCallback callback, ResponseLogin session, String clientApi, String action) {
        this(callback, session, clientApi, action, null);
    }

    public AsyncRequest(GoogleSignInCallback callback, ResponseLogin session, String clientApi, String action, String loginHint) {
        this.callback = callback;
        this.action = action;
        this.loginHint = loginHint;
        // Creation is asynchronous: the request starts only in onCreated, and a creation error
        // just ends the wait.
        Context context = AndroidApplication.getAppContext();
        PublicClientApplication.create(context, clientApi, AUTHORITY, redirectUri(context),
                new IPublicClientApplication.ApplicationCreatedListener() {
                    @Override
                    public void onCreated(IPublicClientApplication application) {
                        start(application);
                    }

                    @Override
                    public void onError(MsalException exception) {
                        AsyncRequest.this.callback.stopLoading();
                    }
                });
    }

    private void start(IPublicClientApplication application) {
        // Any application that is not multiple-account must be single-account, or the cast fails.
        final AccountClient client = application instanceof IMultipleAccountPublicClientApplication
                ? new MultiAccountClient((IMultipleAccountPublicClientApplication) application)
                : new SingleAccountClient((ISingleAccountPublicClientApplication) application);
        if ("logout".equals(action)) {
            client.loadAccounts(new FormEvents() {
                @Override
                public void onAccountsLoaded(List<IAccount> accounts) {
                    // removeAccount reports to this same listener, and after a removal it hands
                    // back null, which ends the wait without running the loop again.
                    if (accounts == null) {
                        callback.stopLoading();
                        return;
                    }
                    for (IAccount account : accounts) {
                        client.removeAccount(account, this);
                    }
                    // With no accounts the wait still ends here.
                    callback.stopLoading();
                }

                @Override
                public void showMessage(String message) {
                }
            });
            return;
        }
        AcquireTokenParameters.Builder builder = new AcquireTokenParameters.Builder()
                .startAuthorizationFromActivity(activity())
                .withScopes(SCOPES)
                .withCallback(new AuthenticationCallback() {
                    @Override
                    public void onSuccess(IAuthenticationResult result) {
                        IAccount account = result.getAccount();
                        // The account id is handed on as the clientId argument.
                        callback.onTokenReceived(account.getId(), result.getAccessToken(), account.getUsername());
                    }

                    @Override
                    public void onError(MsalException exception) {
                        // Errors and cancels both only end the wait; no message reaches the
                        // callback.
                        callback.stopLoading();
                    }

                    @Override
                    public void onCancel() {
                        callback.stopLoading();
                    }
                });
        // Only a given e-mail prefills the sign-in; null sets no hint.
        if (loginHint != null) {
            builder.withLoginHint(loginHint);
        }
        client.acquireToken(builder.build());
    }

    private Activity activity() {
        // The callback must be a SignInView or itself an Activity; anything else fails the cast.
        if (callback instanceof SignInView) {
            return ((SignInView) callback).getContext();
        }
        return (Activity) callback;
    }

    /**
     * MSAL's broker redirect for this app: its package and the Base64 SHA-1 of its signature.
     */
    private static String redirectUri(Context context) {
        String hash = "";
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures != null && info.signatures.length > 0) {
                Signature signature = info.signatures[0];
                // "SHA" is the JDK name for SHA-1. Only the first signature is hashed.
                MessageDigest digest = MessageDigest.getInstance("SHA");
                digest.update(signature.toByteArray());
                // Base64 can hold '+', '/' and '=', so the hash is URL-encoded to sit in the path.
                hash = URLEncoder.encode(Base64.encodeToString(digest.digest(), Base64.NO_WRAP), "UTF-8");
            }
        } catch (Exception e) {
            // Any failure to read or hash the signature drops the hash instead of failing client
            // creation.
            hash = "";
        }
        return "msauth://" + context.getPackageName() + "/" + hash;
    }
}
