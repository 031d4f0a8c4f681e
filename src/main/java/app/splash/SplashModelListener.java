/*
 * Callbacks from the splash model to its presenter: setup, readiness, maintenance and load
 * progress.
 */
package app.splash;

import com.valtevel.woworker.dto.response.ResponseMaintenance;

public interface SplashModelListener {
    void onSetup();
    void onReady();
    void onMaintenance(ResponseMaintenance maintenance);
    void onProgressChanged(int progress);
}
