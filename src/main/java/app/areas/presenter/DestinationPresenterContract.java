/*
 * Calls a destination screen makes on its presenter: restore saved state, load, query the login,
 * shared content and selected area id, and receive asynchronously resolved areas.
 */
package app.areas.presenter;

import app.comment.ItemListener;

import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;

import app.navigation2.MenuOption;

public interface DestinationPresenterContract {
    void load();

    void restoreState(Bundle savedInstanceState);

    ResponseLogin getUserData();

    ItemListener getShareContent();

    void showDestination(MenuOption option);

    String getSelectedAreaId();

    void refreshIdentifier();

    void onAreaResolved(CompanyArea area, boolean updateAttendance, boolean fromShare);
}
