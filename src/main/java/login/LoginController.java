/*
 * Sits between a LoginScreen and a LoginPresenterImpl. The constructor builds the presenter with
 * the screen's context and registers itself as the presenter's view, so presenter callbacks come
 * back here and are forwarded to the screen. checkUrl passes only strings that AppUtils.isUrl
 * accepts on to login, and otherwise asks the screen to show an invalid URL.
 */
package login;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class LoginController implements LoginControllerContract {

    private final LoginScreen view;
    private final LoginPresenter presenter;

    public LoginController(LoginScreen view) {
        this.view = view;
        presenter = new LoginPresenterImpl(view.getContext());
        presenter.setView(this);
    }

    @Override
    public void checkUrl(String url) {
        if (AppUtils.isUrl(url)) {
            presenter.login(url);
        } else {
            view.showInvalidUrl();
        }
    }


    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();

    }

    @Override
    public void onSuccess() {
        // Loading is ended before the screen learns of success.
        view.finishLoading();
        view.onSuccess();
    }

    @Override
    public void startLoading(String message, boolean force) {
        // The force flag is not used; only the message reaches the screen.
        view.showLoading(message);
    }

}
