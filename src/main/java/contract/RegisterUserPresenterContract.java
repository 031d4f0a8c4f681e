package contract;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Presenter of the user registration form, called by its screen and called back by its remote.
 */
public interface RegisterUserPresenterContract {

    void setExtras(Bundle extras);

    void loadData();

    void register();

    /**
     * Called back by the remote when the registration has gone through.
     */
    void onUserRegistered();

    /**
     * Called back by the remote when the registration fails.
     */
    void errorService(HappyException e);

    void finishLoading();

    void startLoading(String message, boolean timeout);
}
