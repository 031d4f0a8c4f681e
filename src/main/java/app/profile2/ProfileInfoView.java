package app.profile2;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.response.ResponseUserInfo;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Callbacks through which the profile presenter drives the screen.
 */
public interface ProfileInfoView {
    /**
     * isRefresh tells a pull-to-refresh apart from a first load.
     */
    void startLoading(String message, boolean isRefresh);
    void finishLoading();
    void showBaseData(BaseData data, UserInfo user);
    void addActionButton();
    /**
     * Receives either parent groups or user info lists, because both arrive through the same
     * method.
     */
    void showList(ArrayList data);
    void showInfoDetail(UserInfo user);
    void showEmptyState();
    void showEditUserInfo(UserInfo user);
    void markUserInfoVerified(UserInfo user);
    void errorService(HappyException error);
    void showValueUpdate(String value,UserInfo userInfo);
    void showCount(int number);
    void showEditDialog(UserInfo user, String value);
    void showUserInfo(ResponseUserInfo userInfo);
    void initPresenter();
}
