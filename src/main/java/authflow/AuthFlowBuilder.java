package authflow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.ResponseTypeValues;

import model.AuthSession;
import model.ClientConfig;

/**
 * Shows the OpenID sign-in of a session inside a view of the sign-in screen. A WebView in that
 * view opens the provider's authorization page (AppAuth's authorization request: code flow with
 * PKCE, the session's OAuth client and redirect address, the configuration read from the
 * provider's discovery document). When the provider redirects to the session's redirect address
 * the page ends: its answer goes to the screen (AuthStatusView) with the AuthorizationService
 * that exchanges the code for tokens, or its error to onAuthFailed.
 */
public class AuthFlowBuilder {

    private final ViewGroup view;
    private final Activity activity;
    private final AuthStatusView statusView;
    private final AuthSession session;
    private final ClientConfig profile;

    private AuthFlowBuilder(Builder builder) {
        this.view = builder.view;
        this.activity = builder.activity;
        this.statusView = builder.statusView;
        this.session = builder.session;
        this.profile = builder.profile;
    }

    /**
     * Opens the authorization page of the session in the view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void show() {
        // Built once per show. The redirect response is built from this same request, so the PKCE
        // code verifier that AppAuth generated here is kept for the token exchange.
        AuthorizationRequest request = new AuthorizationRequest.Builder(
                session.getConfiguration(),
                session.getClientApi(),
                ResponseTypeValues.CODE,
                Uri.parse(session.getRedirectUri()))
                .setScope("openid")
                .build();
        // Kept as a string because redirects are matched by prefix, not parsed.
        String redirect = session.getRedirectUri();

        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView page, WebResourceRequest pageRequest) {
                // Returning true stops the WebView from loading that address itself. This keeps
                // the app's redirect address out of the page.
                return onPage(request, redirect, pageRequest.getUrl());
            }

            @Override
            public void onPageStarted(WebView page, String url, Bitmap favicon) {
                // Runs for every page start, redirects inside the provider included, so progress
                // may be shown many times in one sign-in.
                statusView.showProgress();
            }

            @Override
            public void onPageFinished(WebView page, String url) {
                statusView.hideProgress();
            }
        });
        // Removing earlier children means a second show replaces the old page and does not stack a
        // new one on it.
        view.removeAllViews();
        view.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // toUri gives the full authorization address with client, scope, state and PKCE challenge
        // as query parameters.
        webView.loadUrl(request.toUri().toString());
    }

    /**
     * True when the page is the redirect back to the app, which ends the sign-in.
     */
    private boolean onPage(AuthorizationRequest request, String redirect, Uri uri) {
        // Any address that begins with the redirect string ends the flow, whatever its query
        // holds. Other addresses load normally.
        if (!uri.toString().startsWith(redirect)) {
            return false;
        }
        // The page is removed before the screen is told, so a callback that closes the screen
        // finds no WebView still attached.
        view.removeAllViews();
        // Only an error parameter counts as failure. fromOAuthRedirect builds the exception from
        // error and error_description.
        if (uri.getQueryParameter(AuthorizationException.PARAM_ERROR) != null) {
            statusView.onAuthFailed(AuthorizationException.fromOAuthRedirect(uri));
        } else {
            AuthorizationResponse response = new AuthorizationResponse.Builder(request).fromUri(uri).build();
            // A new AuthorizationService is made on each redirect; AppAuth expects whoever holds
            // it to dispose it when done.
            statusView.handleAuthorization(response, null, new AuthorizationService(activity));
        }
        // True on both branches, so the redirect address itself is never loaded.
        return true;
    }

    /**
     * The profile kept from an earlier sign-in holds only the login type, and no provider page
     * goes with it, so the screen is closed once it is shown.
     */
    public void displayProfile() {
        statusView.dismiss();
    }

    public static class Builder {
        private ViewGroup view;
        private Activity activity;
        private AuthStatusView statusView;
        private AuthSession session;
        private ClientConfig profile;

        public Builder setView(ViewGroup view) {
            this.view = view;
            return this;
        }

        /**
         * The type bound makes one object serve as both context and status view, so the two fields
         * cannot refer to different screens.
         */
        public <T extends Activity & AuthStatusView> Builder setActivity(T activity) {
            this.activity = activity;
            this.statusView = activity;
            return this;
        }

        public Builder setAuthState(AuthSession session) {
            this.session = session;
            return this;
        }

        public Builder setProfile(ClientConfig profile) {
            this.profile = profile;
            return this;
        }

        public AuthFlowBuilder build() {
            return new AuthFlowBuilder(this);
        }

        public AuthFlowBuilder buildProfile() {
            return new AuthFlowBuilder(this);
        }
    }
}
