package app.notifications;

import android.content.Intent;
import android.os.Bundle;

import app.whatsup.ui.NotificationRouter;

import com.valtevel.woworker.beans.Notification;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

import java.util.ArrayList;

/**
 * Drives the notification list of one tab: the state read from the arguments is the tab, used as
 * the interactor's list type. State 1 lists the unread notifications, any other state the read
 * ones; the order option the tabs view keeps decides whether they are grouped by area.
 */
public class NotificationsPresenterImpl implements NotificationsPresenter {

    private NotificationsView view;
    private NotificationsInteractor interactor;
    private NotificationRouter router;
    private NotificationsAdapter adapter;
    private int state;
    /**
     * null means the footer has never been set, so the first call always reaches the view.
     */
    private Boolean footerVisible;

    @Override
    public void attachView(NotificationsView view) {
        this.view = view;
    }

    @Override
    public void readArguments(Bundle arguments) {
        if (arguments != null) {
            // Without the argument, state stays 0, which lists the read notifications.
            Integer value = (Integer) arguments.getSerializable(StringDecoder.decode(-9120317255581315728L));
            if (value != null) {
                state = value;
            }
        }
    }

    @Override
    public void start() {
        // start must follow attachView, because the interactor and router are built from the view.
        // init and the load methods need start to have run first.
        interactor = new NotificationsInteractorImpl(view.getContext());
        interactor.attachView(this);
        router = new NotificationRouter(view.getActivity());
        view.setupListeners();
        view.inflateFooter();
        view.showEmptyButton();
    }

    /**
     * Shows the cached list at once; the interactor also asks the server and reports changes
     * through updateNotifications.
     */
    @Override
    public void init() {
        ResponseNotifications cached = interactor.getCachedNotifications(state);
        if (cached != null) {
            showNotifications(cached);
        }
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void loadNotifications() {
        interactor.fetchNotifications(null, false, state);
    }

    @Override
    public void refresh() {
        loadNotifications();
    }

    @Override
    public void showNotifications(ResponseNotifications notifications) {
        // The list must not be null, since isEmpty is called on it below.
        ArrayList list = state == 1 ? notifications.getUnread() : notifications.getRead();
        NotificationSections sections =
                new NotificationSections(list, router.getExcludeTypes(), view.getOrderType(), state);
        // A new adapter is built every time; row clicks always look up the latest one.
        adapter = new NotificationsAdapter(view.getContext(), sections.getGroups());
        view.setListAdapter(adapter);
        // All groups are expanded every time the list is shown.
        view.expandGroups(adapter.getGroupCount());
        // The unread total comes from the answer whatever tab this is.
        view.setUnreadCount(notifications.getTotalUnread());
        // Emptiness is judged on the raw list, not on the groups. A list whose types are all
        // excluded shows no rows and no empty view.
        if (list.isEmpty()) {
            view.showEmptyView();
        } else {
            view.updateEmptyView();
        }
        setFooterVisible(!list.isEmpty());
    }

    /**
     * The footer is added to the list once, and removed once, however often the list is shown.
     */
    private void setFooterVisible(boolean visible) {
        // For example, true, true, false reaches the view as true and then false; the second true
        // is skipped.
        if (footerVisible == null || visible != footerVisible) {
            footerVisible = visible;
            view.setFooterVisible(visible);
        }
    }

    @Override
    public void updateNotifications(ResponseNotifications notifications) {
        showNotifications(notifications);
    }

    @Override
    public void refreshList() {
        view.refreshList();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void deleteAll() {
        // Before any list has been shown there is no adapter, and nothing is marked.
        if (adapter != null) {
            // deleteAll and the swipe button pass true; a row click passes false.
            interactor.markAsRead(adapter.getAllIds(), true, state);
        }
    }

    /**
     * Marks the row's notifications as read and opens the screen the router has for it.
     */
    @Override
    public void onChildClicked(int groupPosition, int childPosition) {
        // adapter is null until showNotifications has run.
        NotificationBucket bucket = adapter.getChild(groupPosition, childPosition);
        // The row is marked read even when the router has no screen for it.
        interactor.markAsRead(bucket.getIds(), false, state);
        Notification notification = bucket.getFirst();
        Intent intent = router.buildLaborCalendarIntent(notification, interactor.getUserData());
        if (intent != null) {
            view.handleIntent(intent);
        }
    }

    /**
     * The row's swipe menu has one button, which removes the row's notifications.
     */
    @Override
    public void onMenuItemClicked(int groupPosition, int childPosition, int index) {
        NotificationBucket bucket = adapter.getChild(groupPosition, childPosition);
        // index is not read; whatever the button, the row's notifications are removed.
        interactor.markAsRead(bucket.getIds(), true, state);
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }
}
