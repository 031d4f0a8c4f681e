package app.whatsup.ui;

/**
 * The fragment implements this and hands most calls on to its presenter.
 */
public interface NotificationTabsView {

    /**
     * @return index of the currently selected tab
     */
    int getSelectedTab();

    /**
     * @return the value kept by the presenter for the selected popup option
     */
    int getOrderOption();

    /**
     * Updates the label of the first tab with the given count.
     * @param count number shown in the tab label
     */
    void setTabCount(int count);

    /** Requests the remote data if it was not requested yet. */
    void requestData();
}
