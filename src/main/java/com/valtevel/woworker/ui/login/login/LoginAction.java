package com.valtevel.woworker.ui.login.login;

/**
 * An alternative step offered for some login types instead of the password: the text of the
 * login button and what runs when the step is shown.
 */
public class LoginAction {

    /**
     * The work of the step.
     */
    public interface Action {
        /**
         * Takes no arguments and returns nothing, so any state it needs must be captured by the
         * implementation.
         */
        void execute();
    }

    private final String buttonText;
    private final Action action;

    /**
     * Both values are stored as given; neither is checked for null.
     */
    public LoginAction(String buttonText, Action action) {
        this.buttonText = buttonText;
        this.action = action;
    }

    public String getButtonText() {
        return buttonText;
    }

    public Action getAction() {
        return action;
    }
}
