package app.groups.views;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * What JoinGroupActivity and JoinGroupInteractor ask of JoinGroupPresenter: paging, search and
 * joining, and the interactor's results.
 */
public interface JoinGroupPresenterContract {

    // Loading
    void loadMore(boolean showLoading);
    boolean hasMore();
    void finishLoading();
    void startLoading(String loadingText, boolean swipe);

    /**
     * The interactor reports here once joinGroup has succeeded.
     */
    void onGroupJoined();
    void joinArea(CompanyArea companyArea);
    /**
     * The interactor's answer to loadPersonalGroups arrives here.
     */
    void showPersonalGroups(ResponsePersonalGroups response);
    /**
     * Failures of the interactor's requests arrive here.
     */
    void errorService(HappyException exception);
    void search(String text);
}
