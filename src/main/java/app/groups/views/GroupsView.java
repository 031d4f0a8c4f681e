package app.groups.views;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Screen contract for groups: loading state, company area, personal groups and service errors.
 */
public interface GroupsView {

    // Loading
    void loadMore(boolean showLoading);
    boolean hasMore();
    void finishLoading();
    void startLoading(String loadingText, boolean swipe);

    void onGroupJoined();
    void joinArea(CompanyArea companyArea);
    void showPersonalGroups(ResponsePersonalGroups response);
    void errorService(HappyException exception);
    void search(String text);
}
