/*
 * Operations the coworker screen and interactor call on the presenter: searching, selecting
 * options and menu items, showing or refreshing coworkers, and the loading and error states.
 */
package app.coworker;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface CoworkersPresenterContract {

  CompanyArea getCompanyArea();

  void refreshList();

  void startLoading(String message, boolean cancelable);

  boolean isProfileEnabled();

  /**
   * beginSearch is true for explicit searches and false for searches fired by typing.
   */
  void search(String search, boolean beginSearch);

  void onOptionSelected(Object optionTag, Coworker item);

  void showCoworkers(ArrayList usersList);

  void errorService(HappyException happyException);

  void finishLoading();

  void onCoworkerRemoved(Coworker item);

  void onMenuItemSelected(int itemPosition);
}
