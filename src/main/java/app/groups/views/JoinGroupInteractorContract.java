package app.groups.views;

import com.valtevel.woworker.dto.response.ResponseLogin;

/**
 * What JoinGroupPresenter asks of JoinGroupInteractor: the stored login, the groups request and
 * the join request; results go to the attached presenter.
 */
public interface JoinGroupInteractorContract {
    /**
     * The results of the requests below go to the view attached here.
     */
    void attachView(JoinGroupPresenterContract view);
    ResponseLogin getUserData();
    void loadPersonalGroups(String search, int limit, boolean showLoading);
    /**
     * The outcome reaches the attached presenter, not the caller.
     */
    void joinGroup(String areaId);
}
