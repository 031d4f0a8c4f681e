/*
 * Looks up company areas and stores area choices for DestinationPresenter. A lookup checks the
 * cached login's company first and otherwise goes to the AreaDialog built in the constructor,
 * which may answer later through onAreaSelected. Selected and last-used area ids go into
 * CacheDatabase, and applyTheme reloads the login before setting theme colors.
 */
package app.areas.presenter;

import ui.area.AreaDialog;
import ui.area.AreaListener;

import android.app.Activity;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;
/**
 * Resolves areas from the logged-in user's company, falling back to AreaDialog, and reports
 * results to the attached DestinationPresenterContract.
 */
public class AreaManager implements AreaSource, AreaListener {
    private final Activity activity;
    private final CacheDatabase prefs;
    private final AreaDialog areaLoader;

    /**
     * The presenter that gets the areas resolved later through onAreaSelected.
     */
    private final DestinationPresenterContract view;

    public AreaManager(Activity activity, DestinationPresenterContract view) {
        this.activity = activity;
        this.view = view;
        this.prefs = CacheDatabase.getInstance(activity);
        // The dialog gets the login as read at construction time; applyTheme later hands it a
        // reloaded one through setLogin.
        this.areaLoader = new AreaDialog(activity, getUserData(), this);
    }

    @Override
    public ResponseLogin getUserData() {
        // Read again on each call instead of kept in a field; callers treat null as no logged-in
        // user.
        return ResponseLogin.getInstance(activity);
    }

    @Override
    public void onAreaSelected(CompanyArea area, boolean updateAttendance, boolean isError, boolean fromShare) {
        // isError is ignored; a null area is still forwarded, and the presenter picks its error
        // screen from fromShare.
        if (view != null) {
            view.onAreaResolved(area, updateAttendance, fromShare);
        }
    }

    @Override
    public void onCoworkerSelected(CompanyArea area, boolean updateAttendance, Coworker coworker) {
        // Not handled here
    }

    @Override
    public void applyTheme() {
        // Reloading first means the dialog and all three theme colors come from the same freshly
        // read login.
        ResponseLogin user = ResponseLogin.reload(activity);
        areaLoader.setLogin(user);
        AppUtils.applyThemeColors(user.getCompany().getColor(), user.getCompany().getSecondColor(), user.getCompany().getThirdColor());
    }

    @Override
    public CompanyArea findArea(String id, boolean shareContent, boolean updateAttendance) {
        // Stays null when there is no login, so the dialog is not consulted at all.
        CompanyArea result = null;

        ResponseLogin user = getUserData();
        if (user != null) {
            result = user.getCompany().getAreaById(id);
            // A local miss falls back to findArea. That call may return null, and the result
            // may also arrive later through onAreaSelected.
            if (result == null) {
                // The second and fourth arguments carry this method's shareContent and
                // updateAttendance flags; the third is fixed to false.
                result = areaLoader.findArea(id, shareContent, false, updateAttendance, 1550);
            }
        }
        return result;
    }

    @Override
    public void saveSelectedArea(String index) {
        // The key takes no user id, unlike saveLastArea, so each call replaces the one stored
        // selection.
        prefs.storeValue(DiagnosticMessages.selectedAreaKey(), index);
    }

    @Override
    public void saveLastArea(String areaId) {
        ResponseLogin user = getUserData();
        if (user != null) {
            // Keyed by user id, so each user keeps a separate last area; with no login nothing is
            // stored.
            prefs.storeValue(DiagnosticMessages.lastAreaKey(user.getId()), areaId);
        }
    }
}
