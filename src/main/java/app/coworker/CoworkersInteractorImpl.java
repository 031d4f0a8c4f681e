/*
 * Builds coworker request URLs from the stored login session and sends them. Each request's
 * outcome goes back to the presenter set through setView. A coworker request goes through
 * RemoveMemberRequest and ends in onCoworkerRemoved; an action request goes through ActionApi and
 * ends in refreshList. Failures call errorService. If no login data is stored, nothing is sent and
 * no loading is shown.
 */
package app.coworker;

import app.cache.CacheDatabase;

import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import app.api2.ActionApi;
import app.api2.RemoveMemberRequest;

import strings.StringDecoder;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

class CoworkersInteractorImpl implements CoworkersInteractor, ActionApi.ActionCallback, RemoveMemberRequest.RemoveMemberCallback {

  private static final String TAG = StringDecoder.decode(-9119921096387867280L);

  private final Context context;
  private CoworkersPresenterContract view;
  private final CacheDatabase preferences;

  public CoworkersInteractorImpl(Context context) {
    this.context = context;
    preferences = CacheDatabase.getInstance(context);
  }

  @Override
  public void sendCoworkerRequest(String userId, String coworkerId, Coworker item) {
    // Returns without sending or showing loading when no login data is stored.
    ResponseLogin userData = getUserData();

    if (userData != null) {
      String sessionId = userData.getSessionId();

      String url = RequestBuilder.buildCoworkerUrl(sessionId, userId, coworkerId, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

      if (view != null) {
        // Loading is started only when a view is attached, but the request is sent either way.
        view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119920950358979216L)), false);
      }

      Bundle extras = new Bundle();
      extras.putSerializable(StringDecoder.decode(-9119920984718717584L), item);

      // The coworker travels in extras so onEmptyResponse can return it under the same key.
      RemoveMemberRequest.send(url, extras, this);
    }
  }

  @Override
  public void sendRequest(String userId, String coworkerIds) {
    ResponseLogin userData = getUserData();

    if (userData != null) {
      String sessionId = userData.getSessionId();

      String url = RequestBuilder.buildActionUrl(sessionId, userId, coworkerIds, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

      if (view != null) {
        view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119921023373423248L)), false);
      }

      // On success the outcome arrives in onActionDone, which refreshes instead of updating one
      // item.
      ActionApi.performAction(url, this);
    }
  }

  @Override
  public void setView(CoworkersPresenterContract view) {
    this.view = view;
  }

  @Override
  public void failureCall(HappyException he) {
    // The error is reported before loading finishes, so the dialog is dismissed after the error
    // handling runs.
    if (view != null) {
      view.errorService(he);
      view.finishLoading();
    }
  }

  @Override
  public ResponseLogin getUserData() {
    return ResponseLogin.getInstance(context);
  }

  @Override
  public void onActionDone() {
    if (view != null) {
      // Refreshes before dismissing loading, so the progress stays visible while the reload
      // starts.
      view.refreshList();
      view.finishLoading();
    }
  }

  @Override
  public void onEmptyResponse(Bundle extras) {
    if (view != null) {
      // Reads the coworker back from the extras it was stored in, using the same key as
      // sendCoworkerRequest.
      Coworker coworker = (Coworker) extras.getSerializable(StringDecoder.decode(-9119921057733161616L));
      view.onCoworkerRemoved(coworker);
      view.finishLoading();
    }
  }
}
