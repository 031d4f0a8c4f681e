/*
 * Callbacks the coworker presenter uses to drive its screen: opening other screens, showing the
 * options dialog and FAB menu, toggling the compare button, exposing the list and anchor views,
 * and reporting errors.
 */
package app.coworker;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.tabs.IconEntry;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.List;

import app.view.BaseView;

public interface CoworkersFragmentContract extends BaseView {

  /**
   * The flag controls only the compare button's visibility.
   */
  void setSearchVisible(boolean connected);

  View getAnchorView();

  void showCoworkerOptions(Coworker item, List list);

  RecyclerView getRecyclerView();

  void openProfile(Coworker item);

  void errorService(HappyException happyException);

  void bindFabAction(IconEntry iconEntry);

  void launchIntent(Intent intent);

  void hideFabMenuButton();

  void openCreateGroup();

  void openInviteUser();

  void showFabMenu(ArrayList iconEntries);

  /**
   * Shows the progress dialog with the message.
   */
  void onSearchTextChanged(String message);
}
