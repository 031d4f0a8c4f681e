/*
 * Defines the data operations the presenter uses: reading the logged-in user, returning cached
 * group lists at once, and starting server requests whose results come back later through the
 * CompanyAreaCallbacks passed to attachView.
 */
package app.companyarea;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;

import java.util.ArrayList;

public interface CompanyAreaDataSource {

    void attachView(CompanyAreaCallbacks view);

    ResponseLogin getUserData();

    ResponsePersonalGroups loadPersonalGroups();

    void requestAreaDetail(String areaId);

    void createArea(ArrayList coworkerIds);

    void requestAreasByType(int type);

    CompanyArea findArea(String areaId);

    ResponsePersonalGroups loadPrivateGroups();

    void saveArea(CompanyArea area);
    void removeArea(String areaId);


}
