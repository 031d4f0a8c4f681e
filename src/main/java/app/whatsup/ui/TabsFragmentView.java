/*
 * View side of the tabbed whatsup screen that the presenter drives. It builds the tabs, shows the
 * order options popup and the filter button, reports service errors and reloads the tab content.
 */
package app.whatsup.ui;

import app.popup.PopupEntry;
import app.view.BaseView;

import android.view.View;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface TabsFragmentView extends BaseView {

    void setupTabs();

    void addDefaultTabs();

    void showOptionsMenu(ArrayList<PopupEntry> options, View anchorView);

    void setFilterVisible(boolean isVisible);

    /**
     * Shows the progress dialog with the given text.
     */
    void showLoading(String message);

    void errorService(HappyException happyException);

    void refreshContent();
}
