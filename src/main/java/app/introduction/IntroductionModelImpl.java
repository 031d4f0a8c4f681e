/*
 * Fetches the introduction content for the logged-in session and passes the result to its
 * presenter. loadIntroduction builds a request from the stored login's session id, the app version
 * code and the saved locale. It hands the request to ServiceCaller with this object as the
 * callback. The response or failure then returns through onIntroductionResponse or failureCall.
 * Both callbacks drop the result if setPresenter has not been called yet.
 */
package app.introduction;

import app.util.RequestBuilder;
import app.util.AppUtils;

import app.prefs.SecurePrefs;

import services.ServiceCaller;

import android.content.Context;

import com.valtevel.woworker.dto.response.ResponseIntroduction;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class IntroductionModelImpl implements IntroductionModel, ServiceCaller.ServiceCallback {
  private final Context context;
  private IntroductionPresenter presenter;

  public IntroductionModelImpl(Context context) {
    this.context = context;
  }

  @Override
  public void setPresenter(IntroductionPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void loadIntroduction() {
    ResponseLogin loginData = this.getLoginData();

    // With no stored login, no request is made and the presenter gets no callback at all.
    if (loginData != null) {
      ServiceCaller.execute(
          RequestBuilder.introduction(
              loginData.getSessionId(), AppUtils.getVersionCode(context),
              AppUtils.getSavedLocale(context)
          ), this);
    }
  }

  @Override
  public void markIntroViewed() {
    // The flag is written as a secure boolean preference and is never reset here.
    SecurePrefs.putBoolean(context, "working_hours_intro_viewed", true);
  }

  public ResponseLogin getLoginData() {
    return ResponseLogin.getInstance(context);
  }

  @Override
  public void failureCall(HappyException e) {
    if (presenter != null) {
      presenter.errorService(e);
    }
  }

  @Override
  public void onIntroductionResponse(ResponseIntroduction response) {
    if (presenter != null) {
      presenter.onIntroductionLoaded(response);
    }
  }
}
