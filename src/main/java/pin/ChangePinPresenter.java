package pin;

import android.os.Bundle;

/**
 * Presenter of the change-PIN screen.
 */
public interface ChangePinPresenter {

    /**
     * Must run before start, because start reads the mode this sets.
     */
    void readArguments(Bundle extras);

    void start();

    /**
     * Checks the three fields; valid input asks for confirmation first.
     */
    void onSubmit();

    /**
     * Sends the change after the user confirmed it.
     */
    void confirmChange();

    /**
     * Asks the server for a reset code and reopens the screen in reset mode.
     */
    void onForgotPin();
}
