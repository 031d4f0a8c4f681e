/*
 * Screen operations the splash presenter calls; showMaintenance returns whether a maintenance
 * screen took over.
 */
package app.splash;

import app.view.BaseView;

public interface SplashView extends BaseView {
    void initViews();
    void showLoading();
    void hideLoading();
    void onStatusChanged(int progress);
    boolean showMaintenance(int mode, String url);
    boolean hasLaunchExtras();
    void goToHome();
}
