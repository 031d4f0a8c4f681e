/*
 * Builds request URLs from the stored login session, lists personal groups through
 * PersonalGroupsRequest and joins a group through ApiCall. The results go to the presenter
 * attached by attachView. The presenter attaches itself right after constructing this class. When
 * no login is stored, both requests return without showing progress and without any callback.
 */
package com.valtevel.woworker.ui.personal_groups.join_group;

import app.api2.ApiCall;
import app.api2.PersonalGroupsRequest;

import app.cache.CacheDatabase;

import app.groups.views.JoinGroupPresenterContract;
import app.groups.views.JoinGroupInteractorContract;

import app.util.DeviceUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import strings.StringDecoder;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Runs the network calls for the join screen and sends results to the attached presenter; every
 * callback does nothing when no view is attached.
 */
class JoinGroupInteractor
  implements
    JoinGroupInteractorContract,
    ApiCall.ApiCallListener,
    PersonalGroupsRequest.PersonalGroupsCallback {

  private final CacheDatabase cacheDatabase;
  /**
   * Null until attachView runs; every callback checks it before using it.
   */
  private JoinGroupPresenterContract view;
  private final Context context;

  public JoinGroupInteractor(Context context) {
    this.context = context;
    cacheDatabase = CacheDatabase.getInstance(context);
  }

  @Override
  public void successCall(Bundle bundle) {
    // The presenter's onGroupJoined returns the area and finishes the activity, and loading is
    // dismissed only after that.
    if (view != null) {
      // A successful join call goes through onGroupJoined, which the presenter uses to return the
      // selected area.
      view.onGroupJoined();
      view.finishLoading();
    }
  }

  // region JoinGroupInteractorContract
  @Override
  public void attachView(JoinGroupPresenterContract view) {
    this.view = view;
  }
  // endregion

  @Override
  public void loadPersonalGroups(String search, int limit, boolean showLoading) {
    // Without a stored login, nothing is sent and the presenter gets no result or error.
    final ResponseLogin user = getUserData();
    if (user != null) {
      String url = RequestBuilder.buildPersonalGroupsUrl(user.getSessionId(),
          search, limit, DeviceUtils.getVersionCode(context), DeviceUtils.getSavedLocale(context));

      // The presenter passes showLoading as false for scroll-triggered load-more, so no progress
      // message appears for it.
      if (showLoading && view != null) {
        view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120023037436637840L)), false);
      }
      PersonalGroupsRequest.fetchPersonalGroups(url, true, this);
    }
  }

  @Override
  public void joinGroup(String areaId) {
    final ResponseLogin user = getUserData();
    if (user != null) {
      // The join URL carries the session id, the area id, the user id, the app version code and
      // the saved locale.
      String url = RequestBuilder.buildJoinGroupUrl(user.getSessionId(),
          areaId, user.getId(), DeviceUtils.getVersionCode(context), DeviceUtils.getSavedLocale(context));
      if (view != null) {
        view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120023071796376208L)), false);
      }
      ApiCall.execute(url, null, this);
    }
  }

  // region PersonalGroupsRequest.PersonalGroupsCallback
  @Override
  public void onPersonalGroups(ResponsePersonalGroups personalGroups) {
    if (view != null) {
      view.showPersonalGroups(personalGroups);
      view.finishLoading();
    }
  }

  @Override
  public void failureCall(HappyException exception) {
    if (view != null) {
      // Failures reported here go to the presenter's errorService, which also rolls back a pending
      // load-more.
      view.errorService(exception);
      view.finishLoading();
    }
  }
  // endregion

  @Override
  public ResponseLogin getUserData() {
    // Reads the stored login on each call, and that login may be null, which both requests check.
    return ResponseLogin.getInstance(context);
  }


}
