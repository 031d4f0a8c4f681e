package input;

/**
 * Callbacks of the text input dialogs.
 */
public interface InputHandler {

    /**
     * Receives what was entered: the text (or the key of the chosen option) and, where the dialog
     * has one, a second value.
     */
    interface ResultCallback {
        /**
         * Dialogs with a single field still call with both parameters.
         */
        void onResult(String text, String value);
    }
}
