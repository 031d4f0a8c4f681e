/*
 * Screen-side contract that MainPresenter drives: it receives loaded whatsup and alert data,
 * changes to the logged-in user, and navigation requests such as deep links, share targets, login
 * and password change. MainPresenter also calls getContext, getActivity and finishLoading on the
 * view, and those come from BaseView.
 */
package app.main;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

public interface HomeView extends BaseView {
    void openNotificationTarget();

    void showWhatsup(ResponseWhatsup whatsUp);

    void showAlertCount(int count);

    void openShare(String action);

    void updateLoginUser(ResponseLogin user);

    void reloadTabs();

    /**
     * When false, MainPresenter.initialize skips the push-settings request.
     */
    boolean isPlayServicesAvailable();

    /**
     * The flag says whether there are new alerts, and the count is the number of unseen alerts
     * from NotificationCounter.
     */
    void updateAlertBadge(boolean show, int count);

    void setAlertsVisible(boolean visible);

    void openDeepLink(String link);

    void showPasswordWarning(String message);

    void applyStatusBarColor();

    void refreshMenu(ResponseLogin user);

    void openChangePassword();

    void cancelNotifications();

    void startLoadingAnimation();

    void errorService(HappyException exception);

    void showLoading();

    void openLogin();

    void showCleanDataDialog();
}
