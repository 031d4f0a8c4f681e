package presentation;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Callbacks for a screen that fetches a client code and shows loading progress.
 */
public interface LoadingView {
    void onClientCode(ResponseClientCode clientCode);

    void showMessage(String strResponse);

    void errorService(HappyException e);

    void finishLoading();

    void startLoading(String message, boolean cancelable);

    void validateCode(String code);
}
