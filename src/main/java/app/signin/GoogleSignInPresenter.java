/*
 * Runs Google sign-in for a SignInView and exchanges the ID token for an app session. With a
 * server client id, the constructor builds a client that requests email and an ID token. Depending
 * on loginType it then signs in, silently when an account is cached and through the sign-in intent
 * otherwise, or it signs out. An empty id shows an error instead. Account tasks go to the view
 * through onAccountPicked or onUserLoaded. login sends the token request, and its callbacks either
 * open the session or show an error and sign out.
 */
package app.signin;

import app.base.BaseActivity;

import com.google.android.gms.tasks.Task;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.valtevel.woworker.beans.AccessToken;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network.GoogleTokenRequest;

import androidx.activity.result.ActivityResult;

public class GoogleSignInPresenter implements GoogleTokenRequest.TokenCallback {
    private static final String TAG = strings.StringDecoder.decode(-9119968405452632720L);
    public static final String EXTRA_KEY = strings.StringDecoder.decode(-9119968478467076752L);
    public static final String EXTRA_VALUE = strings.StringDecoder.decode(-9119968504236880528L);
    /**
     * Built only when serverClientId is non-empty; otherwise it stays null.
     */
    GoogleSignInClient googleClient;
    private String serverClientId;
    private final String loginType;
    private final SignInView view;

    public GoogleSignInPresenter(SignInView signInView, String serverClientId, String loginType) {
        this.view = signInView;
        this.serverClientId = serverClientId;
        this.loginType = loginType;
        if (!TextUtils.isEmpty(serverClientId)) {
            this.googleClient = GoogleSignIn.getClient(signInView.getContext(), new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestIdToken(this.serverClientId).build());
            // Only one loginType value starts a sign-in; any other value signs out of Google.
            if (loginType.equals(strings.StringDecoder.decode(-9119968096214987408L))) {
                // A cached account lets silentSignIn finish without showing the account picker.
                if (GoogleSignIn.getLastSignedInAccount(signInView.getContext()) != null) {
                    silentSignIn();
                    return;
                } else {
                    launchSignInIntent();
                    return;
                }
            }
            signOutGoogle();
            return;
        }
        signInView.hideProgress();
        signInView.showError(LanguageManager.translate(strings.StringDecoder.decode(-9119968121984791184L)));
    }

    private static void logAccount(Task task) {
        AppLogger.logDebug(strings.StringDecoder.decode(-9119968268013679248L), strings.StringDecoder.decode(-9119968341028123280L));
    }

    private void silentSignIn() {
        // Binding the listener to the view's activity makes the Tasks API drop it when that
        // activity stops.
        this.googleClient.silentSignIn().addOnCompleteListener(this.view.getContext(), this.view::onAccountPicked);
    }

    private void handleSignInResult(ActivityResult activityResult) {
        Intent intent = activityResult.getData();
        // With a null result intent, the view gets no callback at all.
        if (intent != null) {
            Task<GoogleSignInAccount> accountTask = GoogleSignIn.getSignedInAccountFromIntent(intent);
            SignInView signInView = this.view;
            if (signInView != null) {
                signInView.onUserLoaded(accountTask);
            }
        }
    }

    private void launchSignInIntent() {
        ((BaseActivity) this.view.getContext()).launchActivity(this.googleClient.getSignInIntent(), result -> handleSignInResult(result));
    }

    private void signOutGoogle() {
        this.googleClient.signOut().addOnCompleteListener(this.view.getContext(), task -> logAccount(task));
    }

    @Override
    public void onSuccess(AccessToken accessToken) {
        // Only status 1 opens a session; a null token or any other status hides progress and signs
        // out without an error message.
        if (accessToken != null && accessToken.getStatus() == 1) {
            this.view.onSessionReady(accessToken.getId(), accessToken.getAccessToken());
        } else {
            this.view.hideProgress();
            signOutGoogle();
        }
    }

    public void login(String clientId, String googleIdToken) {
        // The request also carries the app version code and saved locale; its result comes back to
        // onSuccess or failureCall here.
        GoogleTokenRequest.execute(RequestBuilder.loginWithToken(clientId, googleIdToken, AppUtils.getVersionCode(this.view.getContext()), AppUtils.getSavedLocale(this.view.getContext())), this);
    }

    @Override
    public void failureCall(HappyException happyException) {
        this.view.hideProgress();
        // Unlike a rejected status, a failed call also shows a translated error.
        this.view.showError(LanguageManager.translate(strings.StringDecoder.decode(-9119968194999235216L)));
        signOutGoogle();
    }
}
