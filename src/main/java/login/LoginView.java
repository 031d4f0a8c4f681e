package login;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Callbacks the login presenter uses to drive the screen.
 */
public interface LoginView {

    void checkUrl(String url);

    void errorService(HappyException error);

    void finishLoading();

    void onSuccess();

    void startLoading(String message, boolean force);
}
