package app;

import app.base.BaseActivity;

import ui.area.AreaDialog;
import ui.area.AreaListener;

import model.StringPair;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import app.prefs.SecurePrefs;

import app.session.ExitReason;
import app.session.ExpiryListener;
import app.session.LoginPresenter;

import app.api2.LoginRequest;
import app.api2.PushRequest;
import app.api2.SessionApi;
import app.api2.WhatsupRequest;
import app.api2.ListNotificationsRequest;

import com.google.android.gms.tasks.Task;

import app.sync.DataSyncer;

import model.ClientConfig;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.StringTokenizer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

// Main Interactor
public class MainLeftInteractor implements MainInteractor, WhatsupRequest.WhatsupCallback, ListNotificationsRequest.NotificationsCallback, PushRequest.PushCallback, LoginRequest.LoginCallback, SessionApi.SessionCallback, AreaListener {
	// View
	private MainPresenterContract view;
	// Cache
	private final CacheDatabase preferences;
	// Context
	private final Context context;
	/**
	 * Held in memory only and set by successCall; starts false for every new instance, unlike the
	 * SENT_TOKEN preference.
	 */
	private boolean tokenSent = false;
	// Login service
	private final LoginPresenter loginService;

	// Constructor
	public MainLeftInteractor(Context context) {
		// The context must be a BaseActivity, or the cast below throws ClassCastException;
		// findCompanyArea also casts it to Activity.
		this.context = context;
		// Init cache
		preferences = CacheDatabase.getInstance(context);
		// Init login service
		loginService = new LoginPresenter((BaseActivity) context);
	}

	// Notify view
	private void refreshView() {
		if (view != null) {
			view.onSyncFinished();
		}
	}

	// Get list of stored ids
	private ArrayList getStoredIds() {
		ArrayList array = new ArrayList();
		// Get stored ids
		String storedIds = preferences.readValue(DiagnosticMessages.idListKey());
		if (!TextUtils.isEmpty(storedIds)) {
			// Ids are stored as one string joined by "-", so "a-b-c" yields three entries; an
			// empty or missing value yields an empty list.
			StringTokenizer stringTokenizer = new StringTokenizer(storedIds, "-");
			while (stringTokenizer.hasMoreTokens()) {
				array.add(stringTokenizer.nextToken());
			}
		}
		return array;
	}

	// Send the token
	private void onFcmTokenReady(ResponseLogin login, Task<String> task) {
		if (!task.isSuccessful()) {
			Log.w("MainLeftInteractor", "Fetching FCM registration token failed", task.getException());
			return;
		}
		// Get new token
		String newToken = task.getResult();
		String oldToken = preferences.readValue(DiagnosticMessages.currentTokenKey(login.getId()));
		String previousToken = preferences.readValue(DiagnosticMessages.oldTokenKey(login.getId()));
		// A missing previous token is sent as an empty string, not null.
		if (previousToken == null) {
			previousToken = "";
		}
		// Check if token was refreshed
		if (!newToken.equals(oldToken)) {
			if (oldToken == null) {
				oldToken = previousToken;
			}
		} else {
			newToken = oldToken;
			oldToken = previousToken;
		}
		// Check if push is enabled or not
		String pushEnabled = preferences.readValue("PUSH_ENABLED");
		boolean isPushEnabled = pushEnabled != null && !"false".equals(pushEnabled);
		// Make request
		String json = RequestBuilder.buildPushToken(login.getSessionId(), oldToken, newToken, isPushEnabled, getStoredIds(), AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
		// Set tokens
		Bundle bundle = new Bundle();
		// These travel through the request and come back in successCall, which stores them only
		// after the server accepts the registration.
		bundle.putString("current_token", newToken);
		bundle.putString("old_token", oldToken);
		PushRequest.send(json, bundle, this);
	}

	@Override // MainInteractor
	public void clearLoginData() {
		preferences.deleteValue(DiagnosticMessages.clientIdKey());
		preferences.deleteValue("loginClient");
		preferences.deleteValue("mail_client");
		preferences.deleteValue("pass_client");
	}

	@Override // MainInteractor
	public void setExpiryListener(ExpiryListener listener) {
		// Set listener on the login service
		loginService.setListener(listener);
	}

	@Override // MainInteractor
	public void saveUserData(ResponseLogin login) {
		loginService.setLogin(login);
	}

	public void onLoginSucceeded(ResponseLogin login, String loginJson) {
		// With no view attached, the login flag is not set either; this method and
		// onSessionRestored have identical bodies.
		if (view != null) {
			view.finishLoading();
			// Set login flag
			SecurePrefs.putBoolean(context, "do_login", true);
			// Get user
			ResponseLogin userData = getUserData();
			if (userData != null) {
				// Get token
				String loginToken = preferences.readValue(DiagnosticMessages.loginTokenKey(userData.getId()));
				// Notify activity
				view.showLoginSuccess(login, loginJson, loginToken);
			}
		}
	}

	@Override // MainInteractor
	public ResponseClientCode getClientCode() {
		//Get current user
		ResponseLogin userData = getUserData();
		if (userData != null) {
			// Get client data
			String clientData = preferences.readValue(DiagnosticMessages.clientCodeKey(userData.getId()));
			// Returns null on a missing or unparseable value; parse errors are swallowed.
			if (!TextUtils.isEmpty(clientData)) {
				try {
					// Parse client code
					return ResponseParser.parseClientCode(clientData);
				} catch (HappyException ignored) {
				}
			}
		}
		return null;
	}

	@Override // MainInteractor
	public void setWorkingHoursIntroEnabled(boolean enabled) {
		SecurePrefs.putBoolean(context, "working_hours_intro_enabled", enabled);
	}

	@Override // MainInteractor
	public void syncTexts() {
		// Init syncer
		DataSyncer dataSyncer = new DataSyncer(context);
		// Set callback
		dataSyncer.sync(this::refreshView, true);
	}

	@Override
	public void onSessionRestored(ResponseLogin login, String loginJson) {
		if (view != null) {
			view.finishLoading();
			// Set login flag
			SecurePrefs.putBoolean(context, "do_login", true);
			// Get user
			ResponseLogin userData = getUserData();
			if (userData != null) {
				// Get token
				String loginToken = preferences.readValue(DiagnosticMessages.loginTokenKey(userData.getId()));
				// Notify activity
				view.showLoginSuccess(login, loginJson, loginToken);
			}
		}
	}

	@Override // MainInteractor
	public CompanyArea findCompanyArea(String areaId, boolean fromMember) {
		CompanyArea companyArea = null;
		// Get current user
		ResponseLogin userData = getUserData();
		if (userData != null) {
			// Get user areas
			ArrayList<CompanyArea> areas = userData.getCompany().getAreas();
			// The loop stops at the first area whose id matches.
			for (int i = 0; i < areas.size() && companyArea == null; i++) {
				// Get the area
				CompanyArea area = areas.get(i);
				if (area.getId().equals(areaId)) {
					companyArea = area;
				}
			}
			// The area isn't in the user areas, load it
			if (companyArea == null) {
				// Load the area
				companyArea = new AreaDialog((Activity) context, userData, this).findArea(areaId, fromMember, false, false, 1550);
			}
		}
		return companyArea;
	}

	@Override
	public void onRequestError(HappyException happyException) {
		if (view != null) {
			// Notify activity
			view.showNotifications(null, false, "");
		}
	}

	@Override // MainInteractor
	public void loginWithClientConfig(StringPair pair) {
		// Get current user
		ResponseLogin user = getUserData();
		if (user != null) {
			// Get client data
			String clientConfigData = preferences.readValue(DiagnosticMessages.clientConfigKey(user.getId()));
			// Parse response
			ClientConfig clientConfig = new Gson().fromJson(clientConfigData, ClientConfig.class);
			// Without a stored client config there is no login type to sync with
			if (clientConfig == null) {
				return;
			}
			// Get sync request
			String syncData = RequestBuilder.buildLogin(user.getSessionId(), pair.getFirst(), pair.getSecond(), clientConfig.getLoginType(), "", AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
			// Make login request
			sendRequest(syncData, false);
		}
	}

	@Override // MainInteractor
	public void clearNotifications() {
		SecurePrefs.putString(context, "notifications", "");
	}

	@Override
	public void onCoworkerSelected(CompanyArea area, boolean fromNotification, Coworker coworker) {
	}

	@Override // MainInteractor
	public void setClientColor(String color) {
		SecurePrefs.putString(context, "client_color", color);
	}

	@Override // MainInteractor
	public void saveWorkingHours(WorkingHoursConfig workingHoursConfig) {
		// Get current user
		ResponseLogin user = getUserData();
		if (user != null) {
			// Update working hours config
			preferences.storeValue(DiagnosticMessages.workingHoursKey(user.getId()), new Gson().toJson(workingHoursConfig));
		}
	}

	@Override // MainInteractor
	public ResponseLogin loadLogin(String carrierId, String userId) {
		return preferences.getLoginByUserId(carrierId, userId);
	}

	@Override
	public void onAreaSelected(CompanyArea companyArea, boolean fromNotification, boolean fromTap, boolean fromCards) {
		// Unlike the other callbacks, this does not check view for null.
		if (companyArea != null) {
			// Notify activity
			view.showArea(companyArea, fromNotification, false, -1);
		}
	}

	@Override // MainInteractor
	public void sendClientLogin(StringPair pair, int loginType) {
		// Get current user
		ResponseLogin user = getUserData();
		if (user != null) {
			// Get stored session
			String sessionId = user.getSessionId();
			// Build request
			String loginRequest = RequestBuilder.buildLogin(sessionId, pair.getFirst(), pair.getSecond(), loginType, "", AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
			// Make request
			sendRequest(loginRequest, false);
		}
	}

	@Override
	public void successCall(Bundle bundle) {
		tokenSent = true;
		// Get current user
		ResponseLogin user = getUserData();
		if (user != null) {
			// Store tokens
			preferences.storeValue(DiagnosticMessages.currentTokenKey(user.getId()), bundle.getString("current_token"));
			preferences.storeValue(DiagnosticMessages.oldTokenKey(user.getId()), bundle.getString("old_token"));
			PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("SENT_TOKEN", true).apply();
		}
	}

	@Override // MainInteractor
	public void attachView(MainPresenterContract mainView) {
		this.view = mainView;
	}

	@Override // MainInteractor
	public void saveClientId(String clientId) {
		preferences.storeValue(DiagnosticMessages.clientIdKey(), clientId);
	}

	@Override
	public void onNotificationsLoaded(ResponseNotifications notifications, String jsonResponse, Bundle bundle) {
		String storedNotifications = "";
		if (view != null) {
			// Check if we have to update cache
			boolean updateCache = false;
			// The flag comes from the bundle that requestNotifications attached to the request; a
			// null bundle means false.
			if (bundle != null) {
				updateCache = bundle.getBoolean("update_cache", false);
			}
			if (notifications != null) {
				// Get current user
				ResponseLogin userData = getUserData();
				if (userData != null) {
					// Get stored notifications
					storedNotifications = preferences.readValue(DiagnosticMessages.notificationsKey(userData.getId(), 1));
					if (notifications.getStatus() == 1) {
						// Store notifications
						preferences.storeValue(DiagnosticMessages.notificationsKey(userData.getId(), 1), jsonResponse);
					}
				}
			}
			// Notify view
			view.showNotifications(notifications, updateCache, storedNotifications);
		}
	}

	@Override
	public void onServiceFailure(HappyException happyException, Bundle bundle) {
		if (view != null) {
			view.finishLoading();
			// Check connection error
			if (happyException instanceof ConnectionServiceException) {
				// Notify activity
				view.showLoginSuccess(ResponseLogin.getInstance(context), "", "");
				// Notify activity
				view.errorService(happyException);
			} else {
				// Notify activity
				view.errorService(new AuthorizationException());
			}
		}
	}

	// Login
	public void sendRequest(String urlParams, boolean fromFcm) {
		// true goes through LoginRequest, whose callbacks are onSessionRestored and onLoginError.
		// false goes through SessionApi, which reports through onSessionRestored and
		// onServiceFailure.
		if (fromFcm) {
			// Make login request
			LoginRequest.login(urlParams, this);
		} else {
			// Make session request
			SessionApi.request(urlParams, null, this);
		}
	}

	@Override // MainInteractor
	public ResponseLogin saveLoginToken(ResponseLogin login, String token) {
		// Reset login
		ResponseLogin restoredLogin = ResponseLogin.restoreFrom(preferences, login);
		// Store token
		preferences.storeValue(DiagnosticMessages.loginTokenKey(restoredLogin.getId()), token);
		return restoredLogin;
	}

	@Override // MainInteractor
	public ResponseNotifications getNotifications() {
		// Get current user
		ResponseLogin user = getUserData();
		// Get notifications
		return user != null ? preferences.getNotifications(user.getId(), 1) : null;
	}

	@Override // MainInteractor
	public boolean isFingerprintEnabled() {
		// Get current user
		ResponseLogin user = getUserData();
		return user != null ? SecurePrefs.getBoolean(context, "USE_FINGERPRINT_" + user.getId()) : false;
	}

	@Override // MainInteractor
	public void clearEntries() {
		preferences.migrateLegacyData();
		SecurePrefs.putInt(context, "entries", 0);
	}

	@Override // MainInteractor
	public void loginWithStoredCredentials() {
		// Get current user
		ResponseLogin user = getUserData();
		if (user != null) {
			// Get stored credentials
			String mail = SecurePrefs.getString(context, "user_mail" + user.getId());
			String pass = SecurePrefs.getString(context, "user_pass" + user.getId());
			// Get login request
			String login = RequestBuilder.buildLogin(user.getSessionId(), mail, pass, 0, null, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
			// Make login
			sendRequest(login, false);
		}
	}

	@Override // MainInteractor
	public void dropCurrentSession() {
		// Get client id
		String clientId = preferences.readValue(DiagnosticMessages.clientIdKey());
		// Process login
		loginService.removeSession(clientId);
	}

	@Override
	public void failureCall(HappyException happyException) {
		if (view != null) {
			// Notify activity
			view.errorService(happyException);
			// Stop loading
			view.finishLoading();
		}
	}

	@Override // MainInteractor
	public boolean shouldCleanCache() {
		return ServerExperiments.getInstace(context).getCleanCache(preferences.readValue(DiagnosticMessages.clientIdKey()));
	}

	@Override // MainInteractor
	public ResponseLogin getUserData() {
		return ResponseLogin.getInstance(context);
	}

	@Override
	public void onLoginError(HappyException happyException) {
		onServiceFailure(happyException, null);
	}

	@Override // MainInteractor
	public boolean isLoginPending() {
		return SecurePrefs.getBoolean(context, "do_login");
	}

	@Override // MainInteractor
	public void saveSelectedAreaId(String areaId) {
		// Get current user
		ResponseLogin user = getUserData();
		if (user != null) {
			// Store key
			preferences.storeValue(DiagnosticMessages.notificationKeyEntry(user.getId()), areaId);
		}
	}

	@Override // MainInteractor
	public void setLoginPending(boolean doLogin) {
		// Set login flag
		SecurePrefs.putBoolean(context, "do_login", doLogin);
	}

	@Override // MainInteractor
	public boolean isIntentConsumed() {
		return SecurePrefs.getBoolean(context, "intent_consumed");
	}

	@Override // MainInteractor
	public void requestClientLogin(StringPair pair, int loginType) {
		// Get current user
		ResponseLogin user = getUserData();
		if (user != null) {
			// Get stored session
			String sessionId = user.getSessionId();
			// Build request
			String loginRequest = RequestBuilder.buildLogin(sessionId, pair.getFirst(), pair.getSecond(), loginType, "", AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
			// Make request
			sendRequest(loginRequest, false);
		}
	}

	@Override // MainInteractor
	public void requestWhatsup(boolean fromTap) {
		// Get current user
		ResponseLogin user = getUserData();
		if (user != null) {
			// Store last refresh
			preferences.storeValue(DiagnosticMessages.whatsupRequestTimeKey(user.getId()), String.valueOf(System.currentTimeMillis()));
			// Get stored value
			String companyId = preferences.getValueByKey(user.getId());
			// Build whatsup request
			String resourcesRequest = RequestBuilder.buildWhatsup(user.getSessionId(), companyId, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
			Bundle bundle = new Bundle();
			bundle.putBoolean("biometric", fromTap);
			WhatsupRequest.fetchWhatsup(resourcesRequest, bundle, this);
		}
	}

	@Override // MainInteractor
	public String getSavedAreaId() {
		// Get current user
		ResponseLogin user = getUserData();
		// Get the saved area id
		return user != null ? preferences.readValue(DiagnosticMessages.notificationKeyEntry(user.getId())) : "";
	}

	@Override // MainInteractor
	public void requestFcmToken() {
		// Get current user
		ResponseLogin user = getUserData();
		if (user != null) {
			// The token is fetched only while the login flag is set; with no user or no pending
			// login, nothing happens.
			if (isLoginPending()) {
				// Get messaging instance
				FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
					// Send token
					onFcmTokenReady(user, task);
				});
			}
		}
	}

	@Override // MainInteractor
	public void clearSession() {
		// Read before the cache is cleared, which drops the current user
		ResponseLogin user = getUserData();
		// Clear cache
		preferences.clearAll();
		// Clear stored credentials
		SecurePrefs.putString(context, "mail_client", "");
		SecurePrefs.putString(context, "pass_client", "");
		if (user != null) {
			SecurePrefs.putString(context, "user_mail" + user.getId(), "");
			SecurePrefs.putString(context, "user_pass" + user.getId(), "");
		}
		SecurePrefs.putInt(context, "entries", 0);
	}

	@Override // MainInteractor
	public void requestNotifications(boolean updateCache) {
		ResponseLogin user = getUserData();
		if (user != null) {
			if (isLoginPending()) {
				// Get notifications request
				String notificationsRequest = RequestBuilder.buildNotifications(user.getSessionId(), 1, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
				// Add params
				Bundle bundle = new Bundle();
				bundle.putBoolean("update_cache", updateCache);
				// Make request
				ListNotificationsRequest.execute(notificationsRequest, bundle, this);
			}
		}
	}

	@Override
	public void onWhatsupLoaded(ResponseWhatsup whatsup, Bundle bundle, String jsonResponse) {
		if (view != null) {
			// Reads "biometric", which requestWhatsup put in the bundle; a bundle missing
			// that key gives false.
			boolean isBiometric = bundle.getBoolean("biometric");
			// Notify activity
			view.showWhatsup(whatsup, isBiometric);
			// Get current user
			ResponseLogin user = getUserData();
			if (user != null) {
				// Store whatsup data
				preferences.storeValue(DiagnosticMessages.whatsupKey(user.getId()), jsonResponse);
			}
		}
	}

	@Override // MainInteractor
	public boolean isTokenSent() {
		return tokenSent;
	}

	@Override // MainInteractor
	public void showLogoutDialog() {
		loginService.showLogoutDialog();
	}

	@Override // MainInteractor
	public String getPasswordExpiration() {
		ResponseLogin userData = getUserData();
		return userData != null ? SecurePrefs.getString(context, "password_expiration" + userData.getId()) : "";
	}

	@Override
	public void onWhatsupError(HappyException happyException) {
		// Store the time one hour ago
		String hourAgo = String.valueOf(System.currentTimeMillis() - 3600000);
		ResponseLogin userData = getUserData();
		if (userData != null) {
			preferences.storeValue(DiagnosticMessages.whatsupRequestTimeKey(userData.getId()), hourAgo);
		}
		if (view != null) {
			// Notify activity
			view.showWhatsup(null, false);
		}
	}

	@Override // MainInteractor
	public void checkBiometric(boolean authenticated) {
		// Make login with biometric
		loginService.checkBiometric(authenticated);
	}

	@Override // MainInteractor
	public void requestTokenRefresh() {
		// Get current user
		ResponseLogin user = getUserData();
		if (user != null) {
			// Get login session
			String session = preferences.readValue(DiagnosticMessages.clientCodeKey(user.getId()));
			// A missing client code makes the parse fail, and the error is only logged, so no
			// request is sent.
			try {
				//Get client code
				ResponseClientCode clientCode = ResponseParser.parseClientCode(session);
				//Refresh session token
				String loginRequest = RequestBuilder.buildClientLogin(String.valueOf(clientCode.getClientId()), AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
				// Make login request
				sendRequest(loginRequest, true);
			} catch (HappyException happyException) {
				AppLogger.logError("MainLeftInteractor", "json parse", happyException);
			}
		}
	}

	@Override // MainInteractor
	public void savePasswordExpiration(String str) {
		// Get current user
		ResponseLogin userData = getUserData();
		if (userData != null) {
			SecurePrefs.putString(context, "password_expiration" + userData.getId(), str);
		}
	}

	@Override // MainInteractor
	public String getCompanyId() {
		// Get current user
		ResponseLogin user = getUserData();
		// Defaults to "0" when no user is logged in.
		return user != null ? preferences.readValue(DiagnosticMessages.companyIdKey(user.getId())) : "0";
	}

	@Override // MainInteractor
	public void openNormalMode() {
		loginService.refreshSession(true, ExitReason.NORMAL);
	}

	@Override // MainInteractor
	public boolean shouldShowWorkingHoursIntro() {
		// The intro is shown until the "viewed" flag is set. That flag is a different key from the
		// one setWorkingHoursIntroEnabled writes.
		return !SecurePrefs.getBoolean(context, "working_hours_intro_viewed");
	}
}
