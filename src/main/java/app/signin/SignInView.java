/*
 * Screen contract GoogleSignInPresenter calls: it supplies the activity and receives progress,
 * error, account-task and session-ready callbacks.
 */
package app.signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import android.app.Activity;

public interface SignInView {
    Activity getContext();

    void hideProgress();

    void onAccountPicked(Task<GoogleSignInAccount> accountTask);

    void onUserLoaded(Task<GoogleSignInAccount> accountTask);

    void onSessionReady(String sessionId, String accessToken);

    void showError(String message);
}
