/*
 * Contract for the Whatsup screen's logic. It covers loading and routing into the current company
 * area, reacting to a fetched Whatsup response, restoring saved screen state, and exposing
 * session, user, notification, area and category data to the view.
 */
package app.whatsup;

import app.comment.ItemListener;

import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.dto.response.ResponseWhatsup;

import java.util.ArrayList;

public interface WhatsupPresenter {

    void load();

    ResponseNotifications getNotifications();

    /**
     * Accepts null, in which case the implementation keeps its current state.
     */
    void restoreState(Bundle savedInstanceState);

    String readSessionKey();

    void setArea(CompanyArea companyArea);

    void onWhatsupReceived(ResponseWhatsup responseWhatsup);

    boolean isDefaultDocuments();

    ResponseLogin getUserData();

    CompanyArea getArea();

    void showStartScreen();

    /**
     * Groups the area's categories, taking into account whether notifications should be shown.
     */
    ArrayList getGroupedCategories();

    ItemListener getShareContent();

    void clearDefaultDocuments();

    Category getCategoryForUser();

    Category findCategory(String categoryId);
}
