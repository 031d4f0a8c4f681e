/*
 * Splash data contract: login state, maintenance and working-hours checks, config loading, session
 * flag clearing and pending-data sync.
 */
package app.splash;

import com.valtevel.woworker.dto.response.ResponseLogin;

public interface SplashModel {
    boolean isLoggedIn();

    void setListener(SplashModelListener listener);
    void checkMaintenance();
    void checkWorkingHours();
    void loadServerData();
    void clearSessionFlag();
    ResponseLogin getUserData();
    void syncPendingData();
}
