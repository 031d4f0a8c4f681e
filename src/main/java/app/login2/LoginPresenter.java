/*
 * Runs the two requests that follow a login, a function request by session and portal and a
 * profile request by user id and session, and hands their results to the BaseRequest given through
 * setPresenter. Each request shows progress first; the profile result and failures hide it before
 * being forwarded. Every method uses the presenter field, so setPresenter must be called before
 * any login method or callback.
 */
package app.login2;

import app.links.LinkOpener;

import app.callbacks.ErrorCallback;

import app.util.AppUtils;
import app.util.RequestBuilder;

import android.content.Context;

import com.valtevel.woworker.dto.response.ResponseFunc;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.AuthRequests;
import app.api2.ProfileInfoRequest;

class LoginPresenter implements ProfileInfoRequest.ProfileSourceCallback, AuthRequests.Listener {

    private final Context context;

    private BaseRequest presenter;

    public LoginPresenter(Context context) {
        this.context = context;
    }

    public void setPresenter(BaseRequest presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProfileWithSources(ResponseProfile profile, LinkOpener.Link success,
                                     ErrorCallback failure) {

        this.presenter.hideProgress();
        this.presenter.handleProfile(profile, success, failure);
    }

    /**
     * The URL combines the session id, portal, app version code and saved locale; the portal and
     * both callbacks travel with the request and come back in onFuncLoaded.
     */
    public void loginWithSession(ResponseLogin response,
                                 String portal,
                                 LinkOpener.Link successCallback,
                                 ErrorCallback failureCallback) {

        String url = RequestBuilder.buildFuncUrl(response.getSessionId(), portal,
                AppUtils.getVersionCode(this.context), AppUtils.getSavedLocale(this.context));

        this.presenter.showProgress();

        AuthRequests.fetchFunc(url, portal, successCallback, failureCallback, this);
    }

    /**
     * The result arrives in onProfileWithSources with the same two callbacks.
     */
    public void loginWithId(ResponseLogin response,
                            LinkOpener.Link successCallback,
                            ErrorCallback failureCallback) {

        String url = RequestBuilder.buildProfileUrl(response.getId(), response.getSessionId(),
                AppUtils.getVersionCode(this.context), AppUtils.getSavedLocale(this.context));

        this.presenter.showProgress();

        ProfileInfoRequest.startProfile(url, successCallback, failureCallback, this);
    }

    @Override
    public void failureCall(HappyException e) {
        this.presenter.hideProgress();
        if (this.presenter != null) {
            this.presenter.onError(e);
        }
    }

    @Override
    public void onFuncLoaded(ResponseFunc response, String portal, LinkOpener.Link link, ErrorCallback errorCallback) {
        this.presenter.handleFunction(response, portal, link, errorCallback);
    }
}
