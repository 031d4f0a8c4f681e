/*
 * Declares what a login controller offers: URL checking plus the loading, error and success
 * callbacks its presenter calls.
 */
package login;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Contract LoginController fulfils for ClientCodeRecoverActivity and LoginPresenterImpl.
 */
public interface LoginControllerContract {

    void checkUrl(String url);

    void errorService(HappyException error);

    void finishLoading();

    void onSuccess();

    void startLoading(String message, boolean force);
}
