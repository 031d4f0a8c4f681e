package app;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Decoration;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.comment.ItemListener;

import app.view.BaseView;

// Extended main view
public interface ExtendedMainView extends BaseView {
	// Open what the launch notification points at
	void openNotificationTarget();

	// Show account info
	void showAccountInfo(ResponseLogin login);

	// Update the app shortcuts
	void updateShortcuts();

	// Close the session when the launch intent asks for it
	void closeSessionIfRequested();

	// Show email
	void showEmail(String email);

	// Select the current area and open it
	void showCurrentArea(ResponseLogin login);

	// Open the deep link
	void openDeepLink(String link);

	// Repaint the status bar and rebuild the drawer for the user
	void refreshDrawer(ResponseLogin login);

	// Show or hide the unread marker on the tab bar
	void setAlertsVisible(boolean visible);

	// Show the whatsup dialog if needed; returns whether it shows
	boolean showWhatsupIfNeeded(ResponseWhatsup whatsup);

	// Show an error message
	void showErrorMessage(String message);

	// Set up the navigation drawer
	void setupDrawer();

	// Open normal mode
	void openNormalMode();

	// Open the home screen
	void openHome();

	// Open the profile screen for the item
	void openProfile(ItemListener itemListener);

	// Start the Google sign-in for the client id
	void startGoogleSignIn(String clientId);

	// Show working hours popup
	void showWorkingHoursPrompt();

	// Check that Google Play services are available
	boolean isPlayServicesAvailable();

	// Apply white label styles
	void applyDecoration(Decoration decoration);

	// Show new whatsup
	void showBadge(int newWhatsups);

	// Open the login screen and close this one
	void openLogin();

	// Show welcome
	void showWelcomeBack();

	// Update the unread badge in the drawer header
	void updateAlertBadge(boolean unreadEnabled, int unreadCount);

	// Build the drawer's area menu and header
	void setupNavigationMenu(ResponseLogin login);

	// Show area details
	void showAreaDetails(CompanyArea area, boolean showWhatsups, boolean fromTap, int pos);

	// Select the saved area in the drawer; when asked, build the tab bar and open the area
	void selectSavedArea(ResponseLogin login, String areaId, boolean openArea, boolean animate);

	// Show hint
	void showHint(String message);

	// Cancel every notification the app has posted
	void cancelNotifications();

	// Open the share screen with the launch intent's extras
	void openShare(String action);

	// Paint the status bar in the primary colour
	void applyStatusBarColor();

	// Refresh the menu header
	void refreshHeader();

	// Reset the navigation menu
	void resetNavigation();

	// Ask whether to switch to the given account
	void showSwitchAccountDialog(String text, ResponseLogin login);

	// Show error
	void errorService(HappyException happyException);

	// Register for the app's foreground and background changes
	void observeAppLifecycle();

	// Show Google login
	void showGoogleLogin(String clientId, GoogleSignInAccount account);

	// Open the change password screen
	void openChangePassword();

	// Show a message
	void showMessage(String title, String message);
}
