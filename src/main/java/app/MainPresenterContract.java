package app;

import app.session.ExitReason;

import app.comment.ItemListener;

import model.StringPair;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.events.BusEventType;

import app.navigation2.AreaEvent;

// Contract MainPresenter fulfils for MainLeftActivity and MainLeftInteractor
public interface MainPresenterContract {
	// Select an area and store its id
	void saveSelectedAreaId(String areaId);

	// The home area to go back to, or null when it is already selected
	AreaEvent getHomeAreaEvent();

	// Switch to the given stored account
	void switchToAccount(ResponseLogin login);

	// Get the saved area id
	String getSavedAreaId();

	// Request the notifications
	void refreshNotifications();

	// Clear the stored entries
	void clearEntries();

	// Open the timeline or the area a destination names
	void openDestination(String category, String companyAreaId, String position);

	// Offer to switch to the stored login of the given ids
	void askToSwitchAccount(String carrierId, String userId);

	// Reload the signed-in user after the login screen returns
	void reloadSignedInUser();

	// Store the password expiration, so its hint stops showing
	void storePasswordExpiration();

	// Set up the screen for the stored user
	void initialize();

	// Show the logout confirmation
	void showLogoutDialog();

	// Log in with the pair the OpenID login returned
	void loginWithOpenId(StringPair pair);

	// Update the unread badge from the stored notifications
	void updateUnreadBadge();

	// Open whatsup
	void showWhatsup(ResponseWhatsup whatsup, boolean fromTap);

	// Data sync finished
	void onSyncFinished();

	// Show notifications
	void showNotifications(ResponseNotifications notifications, boolean updateCache, String storedJson);

	// Show error
	void errorService(HappyException happyException);

	// Stop loading
	void finishLoading();

	// Get current user
	ResponseLogin getUserData();

	// Log in with the stored credentials
	void loginWithStoredCredentials();

	// Select an area without storing its id
	void setSelectedAreaId(String areaId);

	// Request a session token refresh
	void requestTokenRefresh();

	// Forget that the screen was opened by the login flow
	void clearLoginFlow();

	// Login with client
	void loginWithAccountToken(String clientId, String accountToken, String email);

	// Show area details
	void showArea(CompanyArea area, boolean notify, boolean fromTap, int pos);

	// Get whatsup data
	ResponseWhatsup getWhatsupData();

	// Keep the whatsup data
	void setWhatsupData(ResponseWhatsup whatsup);

	// Mark the whatsup as not loaded
	void resetWhatsupLoaded();

	// Load the login the session changed to and tell the user why
	void onSessionChanged(ResponseLogin login, ExitReason exitReason);

	// Send the kept post views; force sends them however few
	void reportPostViews(boolean force);

	// Send a login with the pair and the login type
	void sendClientLogin(StringPair credentials, int loginType);

	// Open the change password screen
	void openChangePassword();

	// Read the launch intent's extras, data and action
	void readIntentExtras(Bundle bundle, Uri data, String action);

	// Open the item the share screen returned
	void openSharedItem(ItemListener itemListener);

	// Show login success
	void showLoginSuccess(ResponseLogin login, String loginJson, String storedLoginJson);

	// Open normal mode
	void openNormalMode();

	// Handle a bus event; returns whether it counts as handled
	boolean handleEvent(BusEventType eventType, boolean handled);

	// Get the selected area id
	String getSelectedAreaId();

	// Login with the signed-in account
	void loginWithCredentials(StringPair credentials);

	// Handle the Google sign-in result
	void handleGoogleSignIn(Task<GoogleSignInAccount> task);

	// Refresh when the screen starts outside the login flow
	void refreshOnStart();

	// Send a login with the pair and the login type
	void requestClientLogin(StringPair credentials, int loginType);
}
