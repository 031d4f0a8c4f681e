package app.presenter;

/**
 * Tells whether the user has already confirmed access to what is shown.
 */
interface ConfirmationCheck {
    /**
     * Package-private, so only types in app.presenter can use it.
     */
    boolean isConfirmed();
}
