/*
 * Defines the calls the company-area list presenter accepts, both from the screen and from the
 * data layer. From the screen come start, restored state, menu picks, search filtering and
 * coworker selection. The repository holds this interface after attachView and reports load
 * results and failures through it, for example onGroupsUpdated, openArea, openMeetingRoom and
 * onAreaError.
 */
package app.companyarea;

import android.os.Bundle;

import app.tabs.IconEntry;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface CompanyAreaCallbacks {

    void onStart();

    void showLoadingMessage(String message);

    void restoreState(Bundle args);

    void onMenuItemSelected(IconEntry entry);

    void onGroupsUpdated(ResponsePersonalGroups groups);

    void saveArea(CompanyArea area);

    void reloadAreas();

    void errorService(HappyException exception);

    void filterAreas(String searchText, boolean local);

    void onAreaSelected(CompanyArea area, boolean add);

    void onAreaError(HappyException exception);

    void onAreaRemoved(CompanyArea area);

    void finishLoading();
    void openArea(CompanyArea area);

    void clearCoworkerAndOpen(CompanyArea area);

    void setCoworker(Coworker coworker);

    void showShortcuts(ArrayList groups);

    void addCoworkerToArea();

    void refreshAreas(boolean reset);

    void openMeetingRoom(MeetingRoom room);

    void showCreateHint();

    void resetSearch();

    void restoreCoworkerSelection();

    /**
     * Answers whether an action code is permitted for the area type the implementation currently
     * holds.
     */
    boolean isAllowedAction(String action);
}
