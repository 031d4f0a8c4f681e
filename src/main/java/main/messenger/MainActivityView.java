package main.messenger;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

/**
 * Interface para enviar comandos de la vista completa hacia el Presentador y
 * de vuelta a la actividad.
 */
public interface MainActivityView extends BaseView {
    void showProgress();
    void openNotificationTarget();
    void applyStatusBarColor();
    void cancelNotifications();
    void showWhatsupPanel(ResponseWhatsup whatsup);
    void setupTabs(ResponseLogin user);
    void refreshTabs();
    void openUrl(String url);
    void errorService(HappyException e);
    void openLogin();
    void showCleanDataDialog();
    void openShare(String action);
    void startLoadingAnimation();
    /**
     * FCM registration during initialize waits for this to return true.
     */
    boolean isPlayServicesAvailable();
}
