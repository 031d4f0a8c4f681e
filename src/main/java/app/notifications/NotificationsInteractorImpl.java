/*
 * Runs the notification requests for the presenter and records which data it has seen. Each
 * request first reads the logged-in user through ResponseLogin.getInstance and does nothing
 * without one; the request string carries the session id, app version code and saved locale.
 * onNotificationsLoaded compares the returned last id with the one cached per user and list type
 * before updating, and the other result callbacks pass through saveNotifications. attachView must
 * come first, since results and errors that arrive while the presenter is null are dropped.
 */
package app.notifications;

import app.api2.FetchPageRequest;
import app.api2.MarkAsReadRequest;
import app.api2.ListNotificationsRequest;
import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.events2.ListenerRegistry;
import app.network.NetworkRequest;
import app.util.AppUtils;
import app.util.RequestBuilder;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

public class NotificationsInteractorImpl
        implements NotificationsInteractor, ListNotificationsRequest.NotificationsCallback,
                   FetchPageRequest.Callback, MarkAsReadRequest.Callback, NetworkRequest.Callback {

  private final Context context;
  /**
   * Null until attachView; each callback checks it before use.
   */
  private NotificationsPresenter view;
  private final CacheDatabase storage;

  public NotificationsInteractorImpl(Context context) {
    this.context = context;
    this.storage = CacheDatabase.getInstance(context);
  }

  @Override
  public void fetchNotifications(String lastId, boolean markAsread,
                                 int listType) {
        ResponseLogin loginResponse = getUserData();
        if (loginResponse != null) {
           // markAsread goes into the request string; listType is passed alongside it to
           // NetworkRequest.execute.
           String request = RequestBuilder.buildNotificationsRequest(loginResponse.getSessionId(), lastId, markAsread, AppUtils.getVersionCode(context),
                    AppUtils.getSavedLocale(context));
             NetworkRequest.execute(request, listType,this);
        }

  }

  @Override
  public void markAsRead(String[] actions,
                         boolean update,
                         int listType) {
        ResponseLogin loginResponse = getUserData();
        if (loginResponse != null) {
            // The ids to mark go into the request together with the update flag.
            String request = RequestBuilder.buildMarkAsReadRequest(loginResponse.getSessionId(), actions, update, AppUtils.getVersionCode(context),
                    AppUtils.getSavedLocale(context));
            MarkAsReadRequest.execute(request, listType, this);
        }
  }

  @Override
  public void fetchNotificationsPage(int page) {
        ResponseLogin loginResponse = getUserData();
        if (loginResponse != null) {
            // The page number is not part of the request string; it is passed to
            // FetchPageRequest.execute alongside it.
            String request = RequestBuilder.buildPageRequest(loginResponse.getSessionId(), AppUtils.getVersionCode(context),
                    AppUtils.getSavedLocale(context));
            FetchPageRequest.execute(request, page,this);
        }
  }

  @Override
  public void saveLastViewedId(String lastId) {
    ResponseLogin data = getUserData();
    if (data != null) {
      // Stored under a key derived from the user id, then ListenerRegistry.notifySecond runs;
      // neither happens without a user.
      storage.storeValue(DiagnosticMessages.lastViewedKey(data.getId()), lastId);
      ListenerRegistry.notifySecond();
    }
  }

  /**
   * onNetworkResult, onMarkReadResult and onPageResult all end in saveNotifications with the same
   * arguments.
   */
  @Override
  public void onNetworkResult(ResponseNotifications notifications,
                              String lastId,
                              int listype) {
        saveNotifications(notifications, listype, lastId);
  }

  @Override
  public void onMarkReadResult(ResponseNotifications notifications,
                               String lastId,
                               int listype) {
        saveNotifications(notifications, listype, lastId);
  }

  @Override
  public void onPageResult(ResponseNotifications notifications,
                           String lastId,
                           int type) {
        saveNotifications(notifications, type, lastId);
  }

  private void saveNotifications(ResponseNotifications notifications,
                                 int pageType,
                                 String lastId) {
        // finishLoading runs even for a null response, so loading ends on an empty result too;
        // nothing happens without a presenter.
        if (view != null) {
            view.finishLoading();
            if (notifications != null) {
                ResponseLogin loginResponse = getUserData();
                if (loginResponse != null) {
                    // Caches the last id under a key per user and list type; onNotificationsLoaded
                    // compares with this value to skip unchanged data.
                    storage.storeValue(DiagnosticMessages.notificationsKey(
              loginResponse.getId(),
              pageType
            ),
                            lastId);
                }
                // Shown even when no user was found and the id was not cached.
                view.showNotifications(notifications);
            }
        }
  }

  /**
   * Returns cached data at once and also starts a background request; its result goes to
   * onNotificationsLoaded with the page type in extras.
   */
  @Override
  public ResponseNotifications getCachedNotifications(int pageType) {

    ResponseNotifications stored = null;
    ResponseLogin data = getUserData();
    if (data != null) {
      // May be null when nothing is stored; it is returned without waiting for the request started
      // below.
      stored = storage.getNotifications(data.getId(), pageType);
      String request =
          RequestBuilder.buildWorkingRequest(
              data.getSessionId(), pageType, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context)
          );
      Bundle extras = new Bundle();
      extras.putInt(StringDecoder.decode(-9120318526891635344L), pageType);
      ListNotificationsRequest.execute(request, extras, this);
    }
    return stored;
  }

  @Override
  public void onNotificationsLoaded(ResponseNotifications notifications,
                              String lastId,
                              Bundle extras) {
    ResponseLogin data = getUserData();
    // Bundle.getInt gives 0 when the key is absent.
    int pageType = extras.getInt(StringDecoder.decode(-9120318548366471824L));
    String cachedId = null;
    if (data != null) {
      cachedId =
          storage.readValue(DiagnosticMessages.notificationsKey(data.getId(), pageType));
      if (view != null) {
        // A null cachedId, as on a first load, counts as changed; an equal id skips
        // updateNotifications and only refreshes the list.
        if (!lastId.equals(cachedId) && notifications != null) {
          storage.storeValue(
              DiagnosticMessages.notificationsKey(data.getId(), pageType), lastId
          );
          view.updateNotifications(notifications);
        }
        // refreshList and finishLoading run whether or not the data changed.
        view.refreshList();
        view.finishLoading();
      }
    }
  }

  @Override
  public void attachView(NotificationsPresenter view) {
    this.view = view;
  }

  @Override
  public ResponseLogin getUserData() {
    return ResponseLogin.getInstance(context);
  }

  /**
   * Only ends loading; unlike onRequestError it reports nothing to the presenter.
   */
  @Override
  public void failureCall(HappyException e) {
    if (this.view != null) {
      this.view.finishLoading();
    }
  }

  @Override
  public void onRequestError(HappyException e) {
    if (view != null) {
      // The error is reported before loading is finished.
      view.errorService(e);
      view.finishLoading();
    }
  }
}
