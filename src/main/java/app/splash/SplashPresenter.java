/*
 * Drives the splash screen. onSetup prepares the view and starts the maintenance check and the
 * sync; onMaintenance either lets a maintenance screen take over or continues; proceed sends
 * logged-in users home or loads config first. The presenter builds the model and registers itself
 * as its listener, so every model result comes back into these methods.
 */
package app.splash;

import android.os.Handler;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseMaintenance;
import com.valtevel.woworker.utils.AppUtils;

import app.util.AppLifecycleObserver;

public class SplashPresenter implements SplashModelListener {

    private final SplashView view;
    private final SplashModel model;


    public SplashPresenter(SplashView view) {
        this.view = view;
        this.model = new SplashModelImpl(view.getContext());
        this.model.setListener(this);
    }

    @Override
    public void onMaintenance(ResponseMaintenance maintenance) {
        // A false return means nothing blocked entry, so working hours are checked and entry
        // continues.
        if(!this.view.showMaintenance(maintenance.getMode(), maintenance.getMsg())) {
            model.checkWorkingHours();

            // Delay entrada
            if(this.view.hasLaunchExtras() && AppLifecycleObserver.isInstanceCreated()) {
                // Skips the one second delay when the launch intent has extras or data and the lifecycle
                // observer exists; the observer is reset on both paths.
                AppLifecycleObserver.reset();
                proceed();
            }
            else {
                AppLifecycleObserver.reset();
                // The no-argument Handler binds to the calling thread's Looper, so this path has
                // to run on a thread that has one, such as the main thread.
                new Handler().postDelayed(this::proceed, 1000);
            }
        }
    }

    private void proceed() {
        if(model.isLoggedIn()) {
            view.goToHome();
        } else {
            view.showLoading();
            // Progress then reaches the view through onProgressChanged, and completion through
            // onReady.
            model.loadServerData();
        }
    }

    @Override
    public void onProgressChanged(int progress) {
        view.onStatusChanged(progress);
    }

    @Override
    public void onReady() {
        this.view.goToHome();
    }

    @Override
    public void onSetup() {
        ResponseLogin userData = model.getUserData();
        if (userData != null) {
            // Theme colors come from the stored user's company and are skipped when no user data
            // is stored.
            AppUtils.applyThemeColors(
                    userData.getCompany().getColor(),
                    userData.getCompany().getSecondColor(),
                    userData.getCompany().getThirdColor()
            );
        }
        view.initViews();
        // The session flag is cleared before checkMaintenance; proceed later reads it through
        // isLoggedIn.
        model.clearSessionFlag();
        view.hideLoading();
        model.checkMaintenance();
        model.syncPendingData();
    }
}
