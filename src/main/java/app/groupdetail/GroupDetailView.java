/*
 * A passive screen contract: the presenter computes every visibility flag, text and image URL and
 * pushes them here one setter at a time, so implementations only render. The getContext and
 * getActivity methods that the presenter calls come from BaseView. getCategoryController supplies
 * the listener that receives category jumps and area changes.
 */
package app.groupdetail;

import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.view.BaseView;
import app.wall2.WallActionListener;

public interface GroupDetailView extends BaseView {
    WallActionListener getCategoryController();

    void showPermissionsMenu(View v, String userId, String userName, boolean interactiveVisible, boolean friendsVisible, boolean newsVisible);

    void setChatMenuEnabled(boolean chatMenuEnable);

    void setProfileButton(boolean profileButtonVisible, String userId, String name);

    void setInteractiveVisible(boolean visible);

    /**
     * The presenter passes whether the area already has a chat as chatNotApply, a position in the
     * options list as chatPermisos, and its chat-enabled flag as visible.
     */
    void setChatSection(boolean chatSectionVisible, boolean chatNotApply, int chatPermisos,boolean visible);

    void setPrivacyText(String defaultText);

    void showDescription(String description, boolean clickable);

    void setCreateOptions(boolean labelVisible, boolean isPublicoVisible);

    void setHeaderImage(String headerUrl);

    void errorService(HappyException e);

    void setHistoryVisible(boolean admin, boolean historyChatEnabled);

    void confirmAndReturnArea(CompanyArea companyArea);

    void setPersonalVisible(boolean isPersonal);

    void showShareButton();

    void setIconImage(String icon);

    void setAdminVisible(boolean adminVisible);

    void setTitle(String name, boolean enable);

    void setOptions(ArrayList options);

    void setRoleText(String description);

    void setLabels(boolean visibility, String accion, String label);

    /**
     * Shows the progress dialog with the message.
     */
    void showMessage(String message);
}
