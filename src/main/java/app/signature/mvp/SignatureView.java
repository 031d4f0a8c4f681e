package app.signature.mvp;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

/**
 * Screen contract for counting signatures and reporting sign results.
 */
public interface SignatureView extends BaseView {

    void errorService(HappyException exception);

    void showPasswordRules(int passwordLevel);

    void showLogo(String logoPath);

    void onSignSuccess();

    void showMessage(String message);

    void showErrorDialog(String title, String message);
}
