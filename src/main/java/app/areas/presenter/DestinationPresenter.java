/*
 * Chooses which area destination to open and hands it to DestinationScreen as an AreaEvent.
 * restoreState should run before load: it takes exactly one source from the saved Bundle (shared
 * content, a notification identifier handled by NavigationHelper, or a saved group or group id),
 * and load then opens the destination from that source. Lookups that miss the company data can
 * come back later through onAreaResolved, which shows the area or one of two errors. Every shown
 * destination passes through showDestination, which records the selected area id and saves it as
 * the user's last area.
 */
package app.areas.presenter;

import app.comment.ItemListener;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Destination;
import com.valtevel.woworker.dto.response.ResponseLogin;

import app.notify.NotificationDestinationListener;
import app.notify.NavigationHelper;

import app.navigation2.AreaEvent;
import app.navigation2.MenuOption;

import app.session.LoginPresenter;

public class DestinationPresenter implements DestinationPresenterContract, NotificationDestinationListener {
    private final AreaSource areaManager;
    private final DestinationScreen view;
    private NavigationHelper identifierHelper;
    private ItemListener shareContent;
    private CompanyArea selectedArea;
    private boolean chatEnabled;
    private String groupId;
    /**
     * Set in restoreState's identifier branch; while true, load skips the saved-group paths.
     */
    private boolean loadingIdentifier = false;
    private String selectedAreaId;

    public DestinationPresenter(DestinationScreen view) {
        this.view = view;
        this.areaManager = new AreaManager(view.getActivity(), this);
    }

    private void loadCurrentArea() {
        Destination destination = shareContent.getDestination();
        CompanyArea area = shareContent.getDestination().getCompanyArea();
        // Sharing counts as on when the destination has no category or its category type is 8;
        // this local hides the shareContent field for the rest of the method.
        boolean shareContent = (destination.getCategory() == null || destination.getCategory().getType() == 8);
        // An area with an empty type is re-resolved by id; if that returns null nothing is shown
        // here, and a later answer may arrive through onAreaResolved.
        if (TextUtils.isEmpty(area.getType())) {
            area = areaManager.findArea(area.getId(), shareContent, false);
        }

        if (area != null) {
            // Position 0 here, while the saved-group paths pass -1.
            MenuOption option = new AreaEvent(area, areaManager.getUserData(), shareContent, false, 0);
            showDestination(option);
        }
    }

    @Override
    public void load() {
        // Same priority as restoreState: shared content first, then the identifier, then a saved
        // group.
        if (shareContent != null) {
            loadCurrentArea();
        } else if (!loadingIdentifier) {
            if (selectedArea != null) {
                selectedAreaId = selectedArea.getId();
                MenuOption option = new AreaEvent(selectedArea, areaManager.getUserData(), chatEnabled, false, -1);
                showDestination(option);
            } else if (!TextUtils.isEmpty(groupId)) {
                // Only an id was saved; the found area is kept in selectedArea so a later load
                // skips the lookup.
                CompanyArea area = areaManager.findArea(groupId, chatEnabled, false);
                if (area != null) {
                    selectedArea = area;
                    MenuOption option = new AreaEvent(area, areaManager.getUserData(), chatEnabled, false, -1);
                    showDestination(option);
                }
            }
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("share_content")) {
                this.shareContent = (ItemListener) savedInstanceState.getSerializable("share_content");
            } else if (savedInstanceState.containsKey("identifier")) {
                this.loadingIdentifier = true;
                this.identifierHelper = new NavigationHelper(view.getActivity(), this, true);
                identifierHelper.handleExtras(savedInstanceState);
            } else {
                selectedArea = (CompanyArea) savedInstanceState.getSerializable("group");
                chatEnabled = savedInstanceState.getBoolean("chat", false);
                // groupId is read only when no serialized area exists, so at most one of the two
                // is used by load.
                if (selectedArea == null) {
                    groupId = savedInstanceState.getString("group_id");
                }
            }
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return areaManager.getUserData();
    }

    @Override
    public void onSelectDestination(String category, String id, String position) {
        // category must be an integer string or parseInt throws. Example: 7 gives isChat false,
        // createChat false; 9 gives isChat false, createChat true; 3 gives isChat true, createChat
        // false.
        boolean isChat = Integer.parseInt(category) != 7;
        boolean createChat = false;
        if (Integer.parseInt(category) == 9) {
            createChat = true;
            isChat = false;
        }

        CompanyArea companyArea = areaManager.findArea(id, isChat, true);

        if (companyArea != null) {
            MenuOption option = new AreaEvent(companyArea, areaManager.getUserData(), isChat, createChat, Integer.parseInt(position));
            showDestination(option);
        }
    }

    @Override
    public ItemListener getShareContent() {
        return shareContent;
    }

    @Override
    public void showDestination(MenuOption option) {
        CompanyArea area = option.getCompanyArea();
        // Reset first so an option without an area leaves an empty id rather than the previous
        // one.
        selectedAreaId = "";
        if (area != null) {
            this.selectedAreaId = area.getId();
            areaManager.saveLastArea(area.getId());
        }

        view.showDestinationScreen(option);
    }

    @Override
    public String getSelectedAreaId() {
        return selectedAreaId;
    }

    @Override
    public void refreshIdentifier() {
        if (areaManager.getUserData() != null) {
            // identifierHelper is created only in restoreState's identifier branch, so this
            // expects that branch to have run.
            identifierHelper.refresh();
        }
    }

    @Override
    public void onAreaResolved(CompanyArea area, boolean updateAttendance, boolean fromShare) {
        if (area != null) {
            // updateAttendance fills the slot other paths use for the chat flag.
            MenuOption option = new AreaEvent(area, areaManager.getUserData(), updateAttendance, false, -1);
            showDestination(option);
        } else {
            if (fromShare) {
                view.showMissingGroup();
            } else {
                view.showAreaNotFound();
            }
        }
    }

    @Override
    public void onCreateChat(String id, String displayName) {
        // The id is saved and the theme reapplied from a reloaded login before the biometric check
        // and the name update.
        areaManager.saveSelectedArea(id);
        areaManager.applyTheme();

        new LoginPresenter(view.getActivity()).checkBiometric(false);

        ResponseLogin user = areaManager.getUserData();
        if (user != null) {
            view.showUserName(user.getDisplayName());
        }

    }
}
