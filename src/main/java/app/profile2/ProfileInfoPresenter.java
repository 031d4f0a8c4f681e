/*
 * Operations a profile-info presenter offers: attaching the view, requesting the list, a single
 * item and the default info, updating an item, and reading the cached item and the logged-in user.
 */
package app.profile2;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseUserInfo;

public interface ProfileInfoPresenter {
    void setView(UserInfoPresenterContract view);
    void requestUserInfoList(int id, int page, int count, String query, boolean skipCache);
    void requestUserInfo(int id);
    ResponseUserInfo fetchCachedUserInfo();
    void updateUserInfo(UserInfo user, String value);
    void requestDefaultInfo();
    ResponseLogin getUserData();
}
