/*
 * Data access used by the Whatsup presenter. It covers the logged-in user, cached notifications
 * and session key, the Whatsup refresh request, and working-hours intro flags.
 */
package app.whatsup;

import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;

public interface WhatsupStore {

    boolean isIntentConsumed();

    ResponseNotifications loadNotifications();

    ResponseLogin getUserData();

    boolean shouldShowNotifications();

    String readSessionKey();

    void refreshWhatsup();

    /**
     * Must be called before refreshWhatsup, so the fetched result has somewhere to go.
     */
    void setPresenter(WhatsupPresenter whatsupPresenter);

    void saveWorkingHoursIntro(boolean introEnabled, WorkingHoursConfig workingHoursConfig);

    boolean isWorkingHoursIntroViewed();

    boolean shouldShowWorkingHoursIntro();
}
