/*
 * Loads multimedia pages for a folder over the network and caches page-0 bodies per folder and
 * user in CacheDatabase. loadMultimedia builds the request URL from the session, version code and
 * locale, and attaches the folder id, user id and current cached body in a Bundle. MultimediaApi
 * hands that Bundle back to onMultimedia or reports through failureCall. Results go only to the
 * registered MultimediaListener, and nothing is delivered while none is set.
 */
package multimedia;

import app.api2.MultimediaApi;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import strings.StringDecoder;

import app.util.RequestBuilder;
import app.util.LanguageManager;
import app.util.DeviceUtils;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseMultimedia;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class MultimediaRepository implements MultimediaModel, MultimediaApi.MultimediaCallback {
  private static final String loadKey = StringDecoder.decode(-9119979692626686608L);

  private final Context context;
  private final CacheDatabase preferences;
  private MultimediaListener listener;

  public MultimediaRepository(Context context) {
    this.context = context;
    preferences = CacheDatabase.getInstance(context);
  }

  @Override
  public void setListener(MultimediaListener listener) {
    this.listener = listener;
  }

  @Override
  public String readCachedList(String folderId) {
    // The decoded default is returned unchanged when no user is logged in. Otherwise the entry
    // under the folder id joined with the user id is read.
    String cachedList = StringDecoder.decode(-9119979456403485328L);

    ResponseLogin userData = getUserData();
    if (userData != null) {
      cachedList = preferences.readValue(DiagnosticMessages.join(folderId, userData.getId()));
    }

    return cachedList;
  }

  @Override
  public void failureCall(HappyException e) {
    // With no listener set, a failure is dropped.
    if (listener != null) {
      listener.errorService(e);
      listener.finishLoading();
    }
  }

  @Override
  public ResponseLogin getUserData() {
    return ResponseLogin.getInstance(context);
  }

  @Override
  public void onMultimedia(ResponseMultimedia responseMultimedia, Bundle requestBundle, String responseBody) {
    if (listener != null) {
      String key = StringDecoder.decode(-9119979598137406096L);
      // A page-0 body is written back only when it differs from the body cached at request time,
      // under a key joined from two bundle values. The listener is told about every page either
      // way.
      if (!responseBody.equals(requestBundle.getString(key))) {
        if (responseMultimedia.getPage() == 0) {
          preferences.storeValue(DiagnosticMessages.join(requestBundle.getString(StringDecoder.decode(-9119979623907209872L)), requestBundle.getString(StringDecoder.decode(-9119979658266948240L))), responseBody);
        }
      }

      listener.onMultimediaLoaded(responseMultimedia);
      listener.finishLoading();
    }
  }

  @Override
  public void loadMultimedia(boolean hideLoading, String folderId, int page, int pageSize, boolean refresh) {
    ResponseLogin userData = getUserData();

    // Without a logged user no request is made and the listener gets no callback.
    if (userData != null) {
      String sessionId = userData.getSessionId();
      String version = DeviceUtils.getVersionCode(context);
      String lang = DeviceUtils.getSavedLocale(context);

      String urlRequest = RequestBuilder.buildMultimediaUrl(sessionId, folderId, page, pageSize, refresh, version, lang);

      if (listener != null && !hideLoading) {
        listener.startLoading(LanguageManager.translate(StringDecoder.decode(-9119979327554466448L)), false);
      }

      Bundle requestBundle = new Bundle();

      String folderIdKey = StringDecoder.decode(-9119979361914204816L);
      requestBundle.putString(folderIdKey, folderId);
      requestBundle.putString(StringDecoder.decode(-9119979396273943184L), userData.getId());
      // The cache is read again here so that onMultimedia can compare the response with what was
      // cached when the request was made.
      requestBundle.putString(StringDecoder.decode(-9119979430633681552L), readCachedList(folderId));

      MultimediaApi.fetchMultimedia(urlRequest, requestBundle, this);
    }
  }
}
