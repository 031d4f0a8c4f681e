/*
 * Data access for the whatsup screen: an asynchronous whatsup fetch delivered to the view given
 * through setView, user login and settings, the saved shown time, survey lists and logout.
 */
package app.whatsup2;

import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

public interface WhatsupDataSource {

    void setView(WhatsupPresenterContract view);

    void fetchWhatsup();

    void saveLastShownTime(long value);

    boolean isPreferenceEnabled();

    ResponseLogin getUserData();

    void logout();

    PostponeSurvey getPostponeSurvey();

    void saveLoginList(ArrayList logins);

    String getUserSetting();
}
