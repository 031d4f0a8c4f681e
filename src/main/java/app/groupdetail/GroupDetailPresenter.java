/*
 * Declares what the group detail screen can ask of its presenter: queries about the current
 * CompanyArea and the user's rights, edits that are sent as profile updates, and entry points such
 * as setCompanyArea, setProfile, errorService and finishLoading that hand new data or outcomes
 * back to it.
 */
package app.groupdetail;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface GroupDetailPresenter {
    String getGroupName();

    void uploadImage(Uri mCroppedFileUri, String absolutePath);

    void errorService(HappyException e);

    void finishLoading();

    Activity getActivity();

    CompanyArea getCompanyArea();

    void setNotifications(boolean notificationsPush);

    void confirmAndReturnArea();

    void setCompanyArea(CompanyArea companyArea);

    void setFavorite(boolean favorite);

    void setNotificationLevel(int notificationsPushCount);

    void showCategoryOptions();

    void renameGroup(String text);

    void setGroupDescription(String editText);

    boolean isPersonalGroup();

    boolean canManageGroup();

    void shareGroup(View v);

    void startLoading(String loading, boolean isCancelable);

    void setIconUrl(String imageUrl);

    void setProfile(ResponseProfile responseProfile);

    void setCoverUrl(String imageUrl);

    void showPermissionsPopup(View v, String userId, String userName);

    /**
     * In the implementation, the login configuration overrides the caller's flag unless both
     * personal-group creation options are enabled.
     */
    void setAllowChat(boolean notApply);

    String getLeaveMessage();

    void leaveGroup();
}
