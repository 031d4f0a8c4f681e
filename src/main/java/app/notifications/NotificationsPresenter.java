/*
 * Contract the fragment and the interactor both call: the fragment forwards lifecycle steps,
 * refresh, delete-all and list clicks, while the interactor hands back fetched notifications,
 * loading completion, list refreshes and service errors. getState lets the fragment pick its
 * empty-view text.
 */
package app.notifications;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface NotificationsPresenter {
    void finishLoading();

    void showNotifications(ResponseNotifications notifications);

    int getState();

    void loadNotifications();

    void readArguments(Bundle arguments);

    void attachView(NotificationsView view);

    void updateNotifications(ResponseNotifications notifications);

    void refreshList();

    void refresh();

    void init();

    void deleteAll();

    void start();

    void onChildClicked(int groupPosition, int childPosition);

    void onMenuItemClicked(int groupPosition, int childPosition, int index);

    void errorService(HappyException exception);
    }
