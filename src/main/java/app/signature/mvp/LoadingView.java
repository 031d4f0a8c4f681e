package app.signature.mvp;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Minimal loading and error contract a presenter drives while a request runs.
 */
public interface LoadingView {

    void errorService(HappyException exception);

    void finishLoading();

    void startLoading(String message, boolean show);

    void changePassword(String newPass, String confirmation);

    void onPasswordChanged();
}
