package biometric;

/**
 * Presenter of the biometric unlock screen.
 */
public interface BiometricPresenter {

    /**
     * Shows the user the check is for and starts it.
     */
    void start();

    /**
     * The user gave up the check: the session is closed (after the logout confirmation).
     */
    void onCancel();

    /**
     * After that logout another stored session took over: the check starts again for its user.
     */
    void onSuccess();
}
