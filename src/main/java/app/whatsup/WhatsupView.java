/*
 * Screen contract the Whatsup presenter drives. It offers navigation targets (home, areas, a
 * category, the working-hours screens), title and progress display, and access to the hosting
 * listener.
 */
package app.whatsup;

import app.view.BaseView;
import workstatus.ui.ActivityHost;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.dto.response.ResponseWhatsup;

public interface WhatsupView extends BaseView {

    void showHome();

    void showAreas();

    void showTitle(String title);

    void showLoading();

    /**
     * Shows the progress dialog with the given text.
     */
    void showLoading(String message);

    void openCategory(String categoryId, String areaId);

    /**
     * May return null, in which case the presenter skips all response handling.
     */
    ActivityHost getWhatsupListener();

    void showWorkingHoursConfig();

    /**
     * When true, the presenter updates the status but does not display it.
     */
    boolean isSharedWhatsup(ResponseWhatsup response);

    void showCategory(Category category);

    void showWorkingHoursIntro();
}
