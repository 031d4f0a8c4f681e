package app.popup;

import app.popup2.PopupOptionType;

/**
 * Sends a server action for a popup option and reports back to a PopupPresenterContract.
 */
public interface ActionModel {
    void setView(PopupPresenterContract requestView);
    void sendAction(String urlRequest, int action, PopupOptionType type);
}
