package app.groups.views;

import com.valtevel.woworker.dto.response.ResponseLogin;

/**
 * Contract for the screen that shows login results; it also hands the groups view to the
 * presenter.
 */
public interface UserSessionView {
    void attachView(GroupsView view);
    ResponseLogin getUserData();
    void showLoginResult(String data, int responseCode, boolean isMandatoryUpdate);
    void showLoginMessage(String message);
}
