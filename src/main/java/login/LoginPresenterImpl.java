/*
 * Performs login against a URL. login builds the request URL from the given one, the app version
 * code and the saved locale, shows a translated loading message and hands the request to
 * RequestService with itself as listener. RequestService's success and error callbacks end loading
 * on the view, then report success or the error. setView must be called before login or any
 * callback, because each of them calls the view first.
 */
package login;

import app.util.DeviceUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.RequestService;

public class LoginPresenterImpl implements LoginPresenter, RequestService.RequestListener {

    private LoginControllerContract view;
    private final Context context;
    protected LoginPresenterImpl(Context context) {
        this.context = context;
    }
    @Override
    public void onServiceError(HappyException error) {
        view.finishLoading();

        if (view != null) {
            view.errorService(error);
        }
    }

    @Override
    public void onServiceSuccess() {
        view.finishLoading();
        view.onSuccess();
    }

    @Override
    public void setView(LoginControllerContract view) {
        this.view = view;
    }

    @Override
    public void failureCall(HappyException error) {
        view.finishLoading();

        if (view != null) {
            view.errorService(error);
        }
    }
    @Override
    public void login(String url) {
        url = RequestBuilder.buildUrl(url, DeviceUtils.getVersionCode(context), DeviceUtils.getSavedLocale(context));
        view.startLoading(LanguageManager.translate("LOADING"), false);
        RequestService.execute(url, this);
    }
}
