package app;

import model.StringPair;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;

import app.session.ExpiryListener;

// Main interactor
public interface MainInteractor {
	// Clear stored login data
	void clearLoginData();

	// Set user data
	void saveUserData(ResponseLogin login);

	// Load login with stored data
	void loginWithStoredCredentials();

	// Ask for the biometric login unless already authenticated
	void checkBiometric(boolean authenticated);

	// Clear session data
	void clearSession();

	// Set listener
	void setExpiryListener(ExpiryListener listener);

	// Show the logout confirmation
	void showLogoutDialog();

	// Send a login with the pair and the login type
	void sendClientLogin(StringPair pair, int type);

	// Send a login with the pair and the login type
	void requestClientLogin(StringPair pair, int type);

	// Load stored login
	ResponseLogin loadLogin(String carrierId, String userId);

	// Save login
	ResponseLogin saveLoginToken(ResponseLogin login, String token);

	// Log in with the pair and the stored client config's login type
	void loginWithClientConfig(StringPair pair);

	// Request notifications
	void requestNotifications(boolean updateCache);

	// Fetch notifications
	ResponseNotifications getNotifications();

	// Get company id
	String getCompanyId();

	// Clear entries
	void clearEntries();

	// Clear notifications
	void clearNotifications();

	// Should clean cache
	boolean shouldCleanCache();

	// Get current user
	ResponseLogin getUserData();

	// Set login flag
	void setLoginPending(boolean pending);

	// Set view
	void attachView(MainPresenterContract mainView);

	// Request the whatsup data
	void requestWhatsup(boolean biometric);

	// Save client color
	void setClientColor(String color);

	// Save client id
	void saveClientId(String clientId);

	// Save the selected area id
	void saveSelectedAreaId(String areaId);

	// Check if fingerprint is enabled
	boolean isFingerprintEnabled();

	// Check if token was sent
	boolean isTokenSent();

	// Sync the app texts, then tell the view
	void syncTexts();

	// Check login pending
	boolean isLoginPending();

	// Set to normal mode
	void openNormalMode();

	// Check if intent was consumed
	boolean isIntentConsumed();

	// Find area
	CompanyArea findCompanyArea(String areaId, boolean fromMember);

	// Save working hours
	void saveWorkingHours(WorkingHoursConfig workingHoursConfig);

	// Set working hours intro enabled
	void setWorkingHoursIntroEnabled(boolean checkWorkingHours);

	// Get the saved area id
	String getSavedAreaId();

	// Check if working hours intro should be shown
	boolean shouldShowWorkingHoursIntro();

	// Get password expiration
	String getPasswordExpiration();

	// Save password expiration
	void savePasswordExpiration(String passwordExpiration);

	// Get company client
	ResponseClientCode getClientCode();

	// Request token refresh
	void requestTokenRefresh();

	// Request FCM token
	void requestFcmToken();

	// Drop the current user's stored session, switching to another one or to login
	void dropCurrentSession();
}
