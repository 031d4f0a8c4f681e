/*
 * Contract for fetching, paging, marking read and caching notifications; the implementation
 * reports to the NotificationsPresenter passed to attachView, while getCachedNotifications returns
 * stored data at once.
 */
package app.notifications;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;

public interface NotificationsInteractor {
    void fetchNotifications(String lastId, boolean update, int listType);

    ResponseLogin getUserData();

    void fetchNotificationsPage(int pageNum);

    void attachView(NotificationsPresenter presenter);

    void markAsRead(String[] notificationId, boolean update, int listType);

    void saveLastViewedId(String lastId);

    ResponseNotifications getCachedNotifications(int listType);
}
