/*
 * Declares what DestinationPresenter needs for areas: the cached login, lookup by id, saving
 * selected and last area ids, and a theme refresh.
 */
package app.areas.presenter;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;

public interface AreaSource {
    ResponseLogin getUserData();

    CompanyArea findArea(String areaId, boolean updateAttendance, boolean fromShare);

    void saveSelectedArea(String index);

    void saveLastArea(String areaId);

    void applyTheme();
}
