/*
 * Drives the company-area list screen. It reads the area type from saved state, takes cached
 * groups from the repository, filters them by search text into a GroupListAdapter, and turns
 * clicks into opening an area, a meeting room or a detail screen. Repository replies arrive
 * through the CompanyAreaCallbacks methods and update the shared groups, coworker and selection
 * fields. The type string "-8" switches to the private-groups source and its own menu, filtering
 * and empty messages, while "-5" only changes filtering and allowed actions. The flags firstLoad,
 * clickInProgress and singleAreaAutoOpened keep list rebuilds, repeated taps and automatic opening
 * in check.
 */
package app.companyarea;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.group.GroupListAdapter;
import app.tabs.IconEntry;
import app.ui.summary.SummaryGrid;
import app.util.LanguageManager;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Iterator;

import strings.StringDecoder;

public class CompanyAreaListPresenter implements CompanyAreaCallbacks {

    /**
     * Read once in the constructor; canCreateMeetingArea asks the model again instead of using
     * this copy.
     */
    private final ResponseLogin userData;

    private final CompanyAreaDataSource model;
    private final CompanyAreaListView view;

    /**
     * Latest group list; refreshAreas or onGroupsUpdated can set it to null, so reads go through
     * getGroups.
     */
    private ResponsePersonalGroups groups;
    /**
     * Stays null until restoreState receives a bundle, and while null every String.valueOf
     * comparison against it is false.
     */
    private String areaType;
    /**
     * Created by the first updateAreaList and reused afterwards; filterAreas does nothing until it
     * exists.
     */
    private GroupListAdapter adapter;
    /**
     * Coworker whose group should be opened once groups arrive; cleared by selectAreaById on a
     * cache hit, by clearCoworkerAndOpen and by addCoworkerToArea.
     */
    private Coworker coworker;

    /**
     * When true, the next onGroupsUpdated rebuilds the list; onAreaSelected and onAreaRemoved set
     * it false because they have already redrawn the list themselves.
     */
    private boolean firstLoad = true;
    /**
     * Area id to select after the next groups update; onAreaSelected with reset stores a real id
     * here, and selectAreaById overwrites it with a fixed decoded value.
     */
    private String lastSelectedAreaId = StringDecoder.decode(-9120024132653298320L);

    /**
     * Set by onItemClick so further taps are dropped until an area or room opens or an error is
     * reported.
     */
    private boolean clickInProgress = false;
    /**
     * Allows filterAreas only one automatic open until resetSearch clears it.
     */
    private boolean singleAreaAutoOpened = false;

    public CompanyAreaListPresenter(CompanyAreaListView baseView) {
        view = baseView;
        // The repository is built here and immediately given this presenter, so its replies have a
        // target before any request is sent.
        model = new CompanyAreaRepository(baseView.getActivity());
        model.attachView(this);
        userData = model.getUserData();
    }

    /**
     * A missing or quarantined user gets the no-areas message for every type. For "-8", up to two
     * entries can be offered. With no entries the no-areas message is shown. If the only entry
     * left reports position 1, it is opened directly instead of listed. Other types always get
     * entry 0, plus entry 1 when either personal-group creation flag is set.
     */
    private void showMenuOptions() {
        if (userData == null || userData.getConfig().getQuarantined() == 1) {
            view.showNoAreasMessage();
        } else if (String.valueOf(-8).equals(areaType)) {
            if (!userData.getConfig().isInteractiveEnabled()) {
                view.showNoAreasMessage();
            } else {
                ArrayList options = new ArrayList();
                if (canCreateMeetingArea()) {
                    options.add(new IconEntry(0,
                            LanguageManager.translate(StringDecoder.decode(-9120024175602971280L)), 0, 0));
                }
                if (!userData.isGuest() && userData.getConfig().canCreatePrivateChats()) {
                    options.add(new IconEntry(1,
                            LanguageManager.translate(StringDecoder.decode(-9120024282977153680L)), 0, 0));
                }
                // Example: a non-guest user allowed private chats, with no area holding a category
                // of type 17, is left with only the position-1 entry, which opens straight away.
                if (options.size() == 1 && ((IconEntry) options.get(0)).getPosition() == 1) {
                    view.openFirstOption();
                } else if (options.isEmpty()) {
                    view.showNoAreasMessage();
                } else {
                    view.showOptions(options);
                }
            }
        } else {
            ArrayList options = new ArrayList();
            options.add(new IconEntry(0,
                    LanguageManager.translate(StringDecoder.decode(-9120024355991597712L)), 0, 0));
            if (userData.getConfig().isCreatePersonalGroupEnabled()
                    || userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
                options.add(new IconEntry(1,
                        LanguageManager.translate(StringDecoder.decode(-9120024433301009040L)), 0, 0));
            }
            view.showOptions(options);
        }
    }

    /**
     * Meeting rooms go to model.removeArea, which loads the room and later reaches
     * openMeetingRoom. In type "-8" other areas are looked up by id; otherwise they are opened
     * directly.
     */
    private void onAreaClicked(CompanyArea area) {
        if (area.isMeetingRoom()) {
            model.removeArea(area.getId());
        } else {
            if (String.valueOf(-8).equals(areaType)) {
                selectAreaById(area.getId());
            } else {
                displayArea(area);
            }
        }
    }

    /**
     * Copies userAvailability from the cached group with the same id onto the area about to be
     * shown. The first match wins, and without a match the area keeps its own value.
     */
    private void copyAvailability(CompanyArea area) {
        for (CompanyArea group : (ArrayList<CompanyArea>) getGroups().getGroups()) {
            if (area.getId().equals(group.getId())) {
                area.setUserAvailability(group.getUserAvailability());
                break;
            }
        }
    }

    /**
     * Acts only when the filtered list is empty, and otherwise just hides the empty message.
     */
    private void updateEmptyState(ArrayList areas) {
        if (areas.size() == 0) {
            String searchText = view.getSearchText();
            SpannableString message;
            View.OnClickListener clickListener = null;
            int iconRes = 0;
            // For "-8" the default_coworker icon is used, and an active search turns the message
            // into coloured, clickable text containing that search.
            if (String.valueOf(-8).equals(areaType)) {
                iconRes = R.drawable.default_coworker;
                if (TextUtils.isEmpty(searchText)) {
                    if (userData.isGuest()) {
                        message = new SpannableString(
                                LanguageManager.translate(StringDecoder.decode(-9120024493430551184L)));
                    } else {
                        message = new SpannableString(
                                LanguageManager.translate(StringDecoder.decode(-9120024622279570064L)));
                    }
                } else {
                    message = new SpannableString(AppUtils.fillPlaceholder(
                            LanguageManager.translate(StringDecoder.decode(-9120024725358785168L)), searchText));
                    message.setSpan(new ForegroundColorSpan(AppUtils.primaryColor), 0,
                            message.length(), 0);
                    // Clicking the message writes the same search text back into the view through
                    // onSearchClick.
                    CompanyAreaListPresenter self = this;
                    clickListener = v -> self.onSearchClick(searchText, v);
                }
            } else if (TextUtils.isEmpty(searchText)) {
                if (userData.getConfig().isCreatePersonalGroupEnabled()
                        || userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
                    message = new SpannableString(
                            LanguageManager.translate(StringDecoder.decode(-9120024832732967568L)));
                } else {
                    message = new SpannableString(
                            LanguageManager.translate(StringDecoder.decode(-9120024905747411600L)));
                }
                requestDefaultAreas();
            } else {
                message = new SpannableString(
                        LanguageManager.translate(StringDecoder.decode(-9120024987351790224L)));
                requestDefaultAreas();
            }
            view.showEmptyView(message, iconRes, clickListener);
        } else {
            view.hideEmptyMessage();
        }
    }

    /**
     * Keeps areas whose name contains the search text, comparing both sides after
     * AppUtils.removeAccents and lowercasing. An empty or null search keeps every area.
     */
    private ArrayList getFilteredAreas(ArrayList areas, String searchText) {
        ArrayList filtered = new ArrayList();
        if (!String.valueOf(-8).equals(areaType)) {
            Iterator it = areas.iterator();
            while (it.hasNext()) {
                CompanyArea area = (CompanyArea) it.next();
                if (TextUtils.isEmpty(searchText) ||
                        AppUtils.removeAccents(area.getName()).toLowerCase()
                                .contains(AppUtils.removeAccents(searchText).toLowerCase())) {
                    // Outside type "-8" only type "-5" adds anything here, and then only areas
                    // that are not individual; any other type yields an empty list.
                    if (String.valueOf(-5).equals(areaType)
                            && !area.isIndividual()) {
                        filtered.add(area);
                    } else if (String.valueOf(-8).equals(areaType)
                            && area.isIndividual()) {
                        filtered.add(area);
                    }
                }
            }
        } else {
            Iterator it = areas.iterator();
            while (it.hasNext()) {
                CompanyArea area = (CompanyArea) it.next();
                if (TextUtils.isEmpty(searchText) ||
                        AppUtils.removeAccents(area.getName()).toLowerCase()
                                .contains(AppUtils.removeAccents(searchText).toLowerCase())) {
                    filtered.add(area);
                }
            }
        }
        return filtered;
    }

    /**
     * Uses the cached area when findArea has it, clearing the coworker and opening it; otherwise
     * asks the repository to fetch the area detail. An empty id also misses the cache and goes to
     * the request.
     */
    private void selectAreaById(String areaId) {
        lastSelectedAreaId = StringDecoder.decode(-9120025026006495888L);
        CompanyArea area = model.findArea(areaId);
        if (area == null) {
            model.requestAreaDetail(areaId);
        } else {
            coworker = null;
            displayArea(area);
        }
    }

    /**
     * Selects the group whose userId equals the pending coworker's id, falling back to a fixed
     * decoded id when groups is null or nothing matches. coworker must be non-null, which
     * restoreCoworkerSelection checks before calling.
     */
    private void selectGroupForCoworker(ResponsePersonalGroups groups) {
        String targetAreaId = StringDecoder.decode(-9120025030301463184L);
        if (groups != null) {
            for (int i = 0; i < groups.getGroups().size(); i++) {
                CompanyArea area = (CompanyArea) groups.getGroups().get(i);
                if (area.getUserId().equals(coworker.getId())) {
                    targetAreaId = area.getId();
                    break;
                }
            }
        }
        selectAreaById(targetAreaId);
    }

    /**
     * Depth-first search through areas and their nested areas for any category of type 17. The
     * found flag ends both loops and skips further recursion at the first hit. Example: a top area
     * without it whose second child has it returns true once that child is visited.
     */
    private boolean hasRestrictedCategory(ArrayList areas) {
        boolean found = false;
        for (int i = 0; i < areas.size() && !found; i++) {
            CompanyArea area = (CompanyArea) areas.get(i);
            for (int j = 0; j < area.getCategories().size() && !found; j++) {
                if (area.getCategories().get(j).getType() == 17) {
                    found = true;
                }
            }
            if (!found && !area.getAreas().isEmpty()) {
                found = hasRestrictedCategory(area.getAreas());
            }
        }
        return found;
    }

    /**
     * Lazily replaces a null list with an empty ResponsePersonalGroups, so callers never receive
     * null even when a loader returned none.
     */
    private ResponsePersonalGroups getGroups() {
        if (groups == null) {
            groups = new ResponsePersonalGroups();
        }
        return groups;
    }

    /**
     * Skipped while the view reports a refresh in progress, so empty-state updates during a
     * refresh do not fire another request.
     */
    private void requestDefaultAreas() {
        if (!view.isRefreshing()) {
            model.requestAreasByType(8);
        }
    }

    /**
     * Fetches the user from the model at call time and is true only when the company's area tree
     * holds a category of type 17.
     */
    private boolean canCreateMeetingArea() {
        ResponseLogin user = model.getUserData();
        return user != null && hasRestrictedCategory(user.getCompany().getAreas());
    }

    private void onSearchClick(String searchText, View v) {
        view.setSearchText(searchText);
    }

    /**
     * The clicked view's tag must be a CompanyArea. The guard stays set until displayArea,
     * errorService, onAreaError or openMeetingRoom clears it.
     */
    private void onItemClick(View view) {
        if (!clickInProgress) {
            clickInProgress = true;
            onAreaClicked((CompanyArea) view.getTag());
        }
    }

    private void onItemDetailClick(View view) {
        this.view.openAreaDetail((CompanyArea) view.getTag());
    }

    private void onShortcutClick(View view) {
        this.view.openCreateArea();
    }

    /**
     * Rebuilds the shown list from the cached groups, filtered with a fixed decoded search text
     * rather than the view's current text. The adapter is created once, with row and detail click
     * handlers bound to this presenter, and afterwards only receives new areas.
     */
    private void updateAreaList() {
        ArrayList filteredAreas = getFilteredAreas(getGroups().getGroups(),
                StringDecoder.decode(-9120024489135583888L));
        if (adapter == null) {
            CompanyAreaListPresenter self = this;
            adapter = new GroupListAdapter(view.getContext(), userData, filteredAreas, false,
                    v -> self.onItemClick(v),
                    v -> self.onItemDetailClick(v));
            view.setAdapter(adapter);
        } else {
            adapter.setAreas(filteredAreas);
        }
        updateEmptyState(filteredAreas);
        // The search box appears only for more than 10 results: 11 areas show it, 10 hide it.
        boolean showSearch = filteredAreas.size() > 10;
        view.setSearchVisible(showSearch);
    }

    /**
     * Every path that shows an area ends here, so this is also where clickInProgress is released.
     */
    private void displayArea(CompanyArea area) {
        copyAvailability(area);
        boolean personal = String.valueOf(-8).equals(areaType);
        view.showArea(area, personal);
        clickInProgress = false;
    }

    @Override
    public void onStart() {
        view.showLoading();
        view.showContent();
        showMenuOptions();
    }

    @Override
    public void showLoadingMessage(String message) {
        view.showLoadingMessage(message);
    }

    /**
     * With a null bundle areaType keeps its previous value, which is null on a fresh presenter.
     */
    @Override
    public void restoreState(Bundle bundle) {
        if (bundle != null) {
            areaType = bundle.getString(StringDecoder.decode(-9120024136948265616L),
                    StringDecoder.decode(-9120024171308003984L));
        }
    }

    @Override
    public void reloadAreas() {
        refreshAreas(false);
    }

    @Override
    public void saveArea(CompanyArea area) {
        model.saveArea(area);
    }

    /**
     * Releases the click guard so the user can tap again after a failed load.
     */
    @Override
    public void errorService(HappyException exception) {
        clickInProgress = false;
        view.errorService(exception);
    }

    /**
     * Ignored until the adapter exists. When the filter leaves exactly one area and no automatic
     * open has happened since resetSearch, that area is opened as if clicked. Example: narrowing
     * from 3 matches to 1 opens it once, and later keystrokes that still give 1 match do not
     * reopen it.
     */
    @Override
    public void filterAreas(String searchText, boolean reset) {
        if (adapter != null) {
            ArrayList filteredAreas = getFilteredAreas(getGroups().getGroups(), searchText);
            adapter.setAreas(filteredAreas);
            if (filteredAreas.size() == 1 && !singleAreaAutoOpened) {
                singleAreaAutoOpened = true;
                onAreaClicked((CompanyArea) filteredAreas.get(0));
            }
            updateEmptyState(filteredAreas);
        }
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    /**
     * Adds the area to the cached groups and redraws the list, then clears firstLoad so the next
     * onGroupsUpdated skips its own rebuild. With reset the id is kept for selection after the
     * next groups update instead of being opened now.
     */
    @Override
    public void onAreaSelected(CompanyArea area, boolean reset) {
        firstLoad = false;
        getGroups().addGroup(area);
        updateAreaList();
        if (reset) {
            lastSelectedAreaId = area.getId();
        } else if (area != null) {
            displayArea(area);
        }
    }

    @Override
    public void showCreateHint() {
        view.setSearchText(StringDecoder.decode(-9120025034596430480L));
    }

    /**
     * With a coworker pending, the error is shown under that coworker's name instead of the
     * generic service error. In both cases the click guard is released.
     */
    @Override
    public void onAreaError(HappyException exception) {
        if (coworker != null) {
            view.showCoworkerError(coworker.getCompleteName());
        } else {
            errorService(exception);
        }
        clickInProgress = false;
    }

    @Override
    public void openArea(CompanyArea area) {
        displayArea(area);
    }

    @Override
    public void clearCoworkerAndOpen(CompanyArea area) {
        coworker = null;
        displayArea(area);
    }

    /**
     * Turns at most the first 8 groups into summary items; with 12 groups only indices 0 to 7 are
     * shown. Every shortcut opens area creation.
     */
    @Override
    public void showShortcuts(ArrayList groups) {
        ArrayList shortcuts = new ArrayList();
        for (int i = 0; i < groups.size() && i < 8; i++) {
            CompanyArea area = (CompanyArea) groups.get(i);
            shortcuts.add(new SummaryGrid.SummaryItem(
                    area.getIcon(), area.getNumberPublications(), area.isRecommendedGroup()));
        }
        CompanyAreaListPresenter self = this;
        view.showShortcutList(shortcuts, v -> self.onShortcutClick(v));
    }

    /**
     * Replaces groups with the cached list for the current type, while the repository starts a
     * network fetch whose reply may reach onGroupsUpdated later. The result can be null, which
     * getGroups turns into an empty list. The list is rebuilt only when updateList is true;
     * reloadAreas passes false.
     */
    @Override
    public void refreshAreas(boolean updateList) {
        if (String.valueOf(-8).equals(areaType)) {
            groups = model.loadPrivateGroups();
        } else {
            groups = model.loadPersonalGroups();
        }
        if (updateList) {
            updateAreaList();
        }
        view.refreshList();
    }

    /**
     * Wraps the room in a bundle under a fixed decoded key for the detail screen, then releases
     * the click guard.
     */
    @Override
    public void openMeetingRoom(MeetingRoom room) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(-9120025038891397776L), room);
        view.openMeetingRoomDetail(bundle);
        clickInProgress = false;
    }

    @Override
    public void resetSearch() {
        singleAreaAutoOpened = false;
    }

    /**
     * Setting firstLoad makes the next groups update rebuild the list before
     * restoreCoworkerSelection opens that coworker's group.
     */
    @Override
    public void setCoworker(Coworker selectedCoworker) {
        firstLoad = true;
        coworker = selectedCoworker;
    }

    /**
     * The same positions mean different actions per type. In "-8", 0 opens a new chat and 1 only
     * sets the search text through showCreateHint. Otherwise, 0 creates an area and 1 a new group.
     */
    @Override
    public void onMenuItemSelected(IconEntry entry) {
        if (String.valueOf(-8).equals(areaType)) {
            if (entry.getPosition() == 0) {
                view.openNewChat();
            } else if (entry.getPosition() == 1) {
                showCreateHint();
            }
        } else if (entry.getPosition() == 0) {
            view.openCreateArea();
        } else if (entry.getPosition() == 1) {
            view.openNewGroup();
        }
    }

    @Override
    public void onAreaRemoved(CompanyArea area) {
        firstLoad = false;
        getGroups().removeGroup(area);
        updateAreaList();
    }

    /**
     * The repository calls this after private groups arrive; it does nothing when no coworker is
     * pending.
     */
    @Override
    public void restoreCoworkerSelection() {
        if (coworker != null) {
            selectGroupForCoworker(getGroups());
        }
    }

    /**
     * Action "5" is allowed for type "-5"; actions "4", "5" and "21" are allowed for type "-8";
     * everything else is refused. Example: "21" gives false with type "-5" and true with type
     * "-8".
     */
    @Override
    public boolean isAllowedAction(String action) {
        boolean result = String.valueOf(5).equals(action)
                && String.valueOf(-5).equals(areaType);
        return ((String.valueOf(4).equals(action)
                || String.valueOf(5).equals(action)
                || String.valueOf(21).equals(action))
                && String.valueOf(-8).equals(areaType))
                || result;
    }

    /**
     * Needs a coworker from setCoworker. Sends a one-member create request and clears the coworker
     * before the reply, which the repository routes to openArea.
     */
    @Override
    public void addCoworkerToArea() {
        ArrayList ids = new ArrayList();
        ids.add(coworker.getId());
        model.createArea(ids);
        coworker = null;
    }

    /**
     * Stores the fresh groups and redraws only if firstLoad allows, then sets firstLoad again for
     * the following update. A stored selection id is then reopened through selectAreaById, which
     * replaces it.
     */
    @Override
    public void onGroupsUpdated(ResponsePersonalGroups loadedGroups) {
        groups = loadedGroups;
        if (firstLoad) {
            updateAreaList();
        }
        firstLoad = true;
        if (!TextUtils.isEmpty(lastSelectedAreaId)) {
            selectAreaById(lastSelectedAreaId);
        }
    }
}
