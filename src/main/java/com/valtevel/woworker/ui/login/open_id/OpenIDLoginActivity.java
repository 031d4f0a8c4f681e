/*
 * Hosts an OpenID authorization screen. onCreate inflates the layout, builds an
 * AuthorizationFlowPresenter with this activity as its view, hands it the launching intent's
 * extras and resumes it. The presenter then calls back through the view methods. These toggle the
 * progress indicator, draw the session state or profile into binding.content through
 * AuthFlowBuilder, or end the screen. Failures and error codes finish with the result code alone,
 * while returnCredentials finishes with RESULT_OK and two string extras. binding must be set in
 * onCreate before any of these callbacks run, since the UI methods read it.
 */
package com.valtevel.woworker.ui.login.open_id;

import app.auth.AuthorizationFlowPresenter;
import app.auth.AuthorizationListener;
import app.auth.AuthorizationView;
import app.databinding.ActivityOpenIdLoginBinding;
import app.session.LoginPresenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import authflow.AuthFlowBuilder;
import model.AuthSession;
import authflow.AuthStatusView;
import model.ClientConfig;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;

public class OpenIDLoginActivity extends AppCompatActivity implements AuthorizationView, AuthStatusView {

    private ActivityOpenIdLoginBinding binding;
    private AuthorizationListener presenter;

    @Override
    public void showProgress() {
        binding.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void handleAuthorization(AuthorizationResponse request, AuthorizationException ex, AuthorizationService response) {
        // The arguments are used by type as they stand: the error goes to onError first, then the
        // response and service go to performAuthorization, in that order on every call.
        presenter.onError(request, ex);
        presenter.performAuthorization(request, response);
    }

    @Override
    public void showAuthState(AuthSession state) {
        // A new builder is made on each call. It draws the given session into the content
        // container with this activity as host, so repeated calls redraw rather than reuse a flow.
        AuthFlowBuilder builder = new AuthFlowBuilder.Builder()
            .setView(binding.content)
            .setAuthState(state)
            .setActivity(this)
            .build();
        builder.show();
    }

    @Override
    public void onAuthFailed(AuthorizationException ex) {
        // A failed authorization finishes with RESULT_CANCELED and no data, through the same path
        // as finishWithErrorCode.
        finishWithResult(RESULT_CANCELED);
    }

    @Override
    public void finishWithErrorCode(int code) {
        finishWithResult(code);
    }

    @Override
    public void finishWithResult(int code) {
        // The code is passed straight through as the activity result, so the caller must read the
        // same numbers, including RESULT_CANCELED from onAuthFailed.
        setResult(code);
        finish();
    }

    @Override
    public void showCancelled() {
        // A fresh LoginPresenter bound to this activity is created for each cancellation and only
        // reports an authorization error; no result is set and the screen is not finished here.
        LoginPresenter pr = new LoginPresenter(this);
        pr.onAuthorizationError();
    }

    @Override
    public void returnCredentials(String email, String password) {
        // The result intent carries the email and password under two fixed keys that the caller
        // reads back; RESULT_OK tells it the data is present.
        Intent data = new Intent();
        data.putExtra(strings.StringDecoder.decode(-9119954841945911952L), email);
        data.putExtra(strings.StringDecoder.decode(-9119954884895584912L), password);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void dismiss() {
        finish();
    }

    @Override
    public void showProfile(ClientConfig config) {
        // Same builder as showAuthState, but it is given a profile config and built with
        // buildProfile so the profile view is shown instead of the session state.
        AuthFlowBuilder builder = new AuthFlowBuilder.Builder()
            .setView(binding.content)
            .setActivity(this)
            .setProfile(config)
            .buildProfile();
        builder.displayProfile();
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * The screen's progress has no text: the message is not shown.
     */
    @Override
    public void showLoading(String message) {
        showProgress();
    }

    /**
     * A service error ends the progress and shows its message like any other message.
     */
    @Override
    public void errorService(com.valtevel.woworker.utils.exceptions.HappyException businessException) {
        hideProgress();
        showMessage(businessException.getMessage());
    }

    @Override
    public void hideProgress() {
        // INVISIBLE hides the indicator but keeps its space in the layout, so the content does not
        // shift when progress toggles.
        binding.progress.setVisibility(View.INVISIBLE);
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity, so anything holding it does not keep
        // this screen alive.
        return getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityOpenIdLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The presenter is created after binding is set, so any view callback it makes during
        // restore or resume finds the views ready. restore runs before resume so the resumed flow
        // sees the extras.
        this.presenter = new AuthorizationFlowPresenter(this);
        // Without an intent, restore is skipped and resume runs with the presenter's initial
        // state.
        if (getIntent() != null) {
            presenter.restore(getIntent().getExtras());
        }
        presenter.resume();
    }

    @Override
    public void finishLoading() {

    }
}
