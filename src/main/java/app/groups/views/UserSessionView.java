package app.groups.views;

import com.valtevel.woworker.dto.response.ResponseLogin;

/**
 * Contract for the screen that shows login results; it also hands the groups view to the
 * presenter.
 */
public interface UserSessionView {
    void attachView(JoinGroupPresenterContract view);
    ResponseLogin getUserData();
    void loadPersonalGroups(String search, int limit, boolean showLoading);
    void joinGroup(String areaId);
}
