/*
 * Contract through which the notifications screen is driven: list adapter and group expansion,
 * footer and delete-all button, empty view, unread tab count, navigation through
 * startWithTransition or handleIntent, and loading and error reporting. getOrderType and
 * getSelectedTab read the tab state back.
 */
package app.notifications;

import android.content.Intent;

import app.view.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface NotificationsView extends BaseView {
  /**
   * Expands groups 0 to groupCount-1 in the list.
   */
  void expandGroups(int groupCount);

  int getOrderType();

  /**
   * Returns the selected tab.
   */
  int getSelectedTab();

  void setUnreadCount(int count);

  void setupListeners();

  void inflateFooter();

  void showEmptyButton();

  void startWithTransition(Intent intent, boolean fadeTransition);

  void updateEmptyView();

  void showEmptyView();

  void setFooterVisible(boolean visible);

  void setListAdapter(NotificationsAdapter adapter);

  void handleIntent(Intent intent);

  void showMessage(String message);

  void refreshList();

  void errorService(HappyException exception);
}
