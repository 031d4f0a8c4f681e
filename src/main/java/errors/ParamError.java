package errors;

/**
 * Why a request for a dynamic field's options failed; the message is shown to the user.
 */
public class ParamError extends Exception {

    /**
     * The message is shown to the user as it stands.
     */
    public ParamError(String message) {
        super(message);
    }
}
