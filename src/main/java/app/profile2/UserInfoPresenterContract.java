/*
 * Actions and callbacks of the profile-info screen's presenter: loading state, list and detail
 * display, edit and verification results, errors, option and action selection, and saving an item.
 * ProfileInfoPresenterImpl calls startLoading, finishLoading, showList, showEditUserInfo,
 * markUserInfoVerified, showUserInfo and errorService on it.
 */
package app.profile2;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.response.ResponseUserInfo;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Contract UserInfoPresenter fulfils for ProfileOptionInfoActivity and for ProfileInfoPresenterImpl's
 * callbacks.
 */
public interface UserInfoPresenterContract {
    void startLoading(String message, boolean isRefresh);
    void finishLoading();
    void onOptionSelected(BaseData data, UserInfo user);
    void addActionButton();
    void showList(ArrayList data);
    void showInfoDetail(UserInfo user);
    void openLogs();
    void showEditUserInfo(UserInfo user);
    void markUserInfoVerified(UserInfo user);
    void errorService(HappyException error);
    void updateUserInfo(String value,UserInfo userInfo);
    void onActionSelected(int number);
    void saveUserInfo(UserInfo user, String value);
    void showUserInfo(ResponseUserInfo userInfo);
    void initPresenter();
}
