package confirmation;

/**
 * Told when the user accepts a confirmation dialog.
 */
public interface ConfirmCallback {

    /**
     * Only acceptance is reported; there is no callback for cancelling.
     */
    void onConfirm();
}
