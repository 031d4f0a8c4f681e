/*
 * Drives an account settings screen. onCreateView inflates the layout binding, creates an
 * AccountSettingsPresenter bound to this fragment, and fills in the last-login line and the app
 * version; onResume asks the presenter to load settings again. The AccountSettingsView methods
 * implemented here show or hide sections, set switch states and wire click listeners. Those
 * listeners either start another screen through an Intent or call back into the presenter. The
 * binding and presenter fields are shared by nearly every method and are only set in onCreateView,
 * so the view callbacks rely on it having run first.
 */
package app.account.settings;

import com.valtevel.woworker.R;
import app.base.BaseActivity;
import app.base.BaseFragment;

import app.databinding.FragmentSettingsBinding;
import app.databinding.ItemUserCardBinding;

import strings.StringDecoder;

import app.util.DateUtils;
import app.util.ImageUrls;
import app.util.LanguageManager;
import app.media.ImageLoader;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.favourites.FavouritesActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.multimedia.MultimediaActivity;
import com.valtevel.woworker.ui.settings.SettingsActivity;
import com.valtevel.woworker.ui.settings.block_user.BlockUserActivity;
import com.valtevel.woworker.ui.settings.content_home.ContentHomeActivity;
import com.valtevel.woworker.ui.settings.legal.SettingsLegalActivity;
import com.valtevel.woworker.ui.settings.security.change_pin.ChangePinActivity;
import com.valtevel.woworker.ui.settings_notifications.SettingsNotificationsActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;

/**
 * Each view method is the counterpart of one presenter decision. Many of them attach a click
 * listener in both the visible and the hidden branch; a view set to GONE receives no touches, so
 * the listener only matters once the view is shown.
 */
public class SettingsFragment extends BaseFragment implements AccountSettingsView {
    /**
     * Created in onCreateView with this fragment passed in. It is null before then, and any call
     * through it would throw a NullPointerException.
     */
    private AccountSettingsCallback presenter;
    /**
     * Inflated in onCreateView, before anything reads it. Every view method writes to the screen
     * through this field.
     */
    private FragmentSettingsBinding binding;

    /**
     * Runs once from onCreateView. If the presenter has no user data, the last-login view is left
     * in its layout state; if there is a user but no last-login date, the line is hidden.
     */
    private void bindUserData() {
        ResponseLogin userData = presenter.getUserData();
        if (userData != null) {
            if (userData.getLastLoginDate() == null) {
                binding.lastLoginText.setVisibility(View.GONE);
            } else {
                // The text is String.format over a decoded pattern with two arguments: a
                // translated label and the login date formatted with a decoded date pattern.
                binding.lastLoginText.setText(String.format(StringDecoder.decode(-9119975805681283728L), LanguageManager.translate(StringDecoder.decode(-9119975831451087504L)), DateUtils.format(userData.getLastLoginDate(), StringDecoder.decode(-9119975900170564240L))));
            }
        }
    }

    /**
     * Launched through the launcher inherited from the base fragment rather than startActivity, so
     * the login result comes back to handleLoginResult. The boolean extra is set to true.
     */
    private void openLoginScreen() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra(StringDecoder.decode(-9119977953164931728L), true);
        // The lambda captures this fragment, and the result is handled here only if the host is
        // still attached.
        this.launcher.launch(intent, result -> handleLoginResult(result));
    }

    private void openBlockUserScreen() {
        startActivity(new Intent(getActivity(), BlockUserActivity.class));
    }

    private void openContentHomeScreen() {
        Intent intent = new Intent(getActivity(), ContentHomeActivity.class);
        intent.putExtra(StringDecoder.decode(-9119976187933373072L), true);
        startActivity(intent);
    }

    private void openFavouritesScreen() {
        startActivity(new Intent(getActivity(), FavouritesActivity.class));
    }

    /**
     * Does nothing when the presenter has no user data, so the company link button is inert for a
     * screen without a logged-in user.
     */
    private void openUniversalLink() {
        if (presenter.getUserData() != null) {
            new UniversalLink(StringDecoder.decode(-9119976578775397008L), StringDecoder.decode(-9119976583070364304L)).redirection(getActivity());
        }
    }

    private void openLegalScreen() {
        startActivity(new Intent(getActivity(), SettingsLegalActivity.class));
    }

    /**
     * option is 1 from the multimedia button and 2 from the extra multimedia button. It travels as
     * an int extra next to a true boolean flag.
     */
    private void openMultimediaScreen(int option) {
        Intent intent = new Intent(getActivity(), MultimediaActivity.class);
        intent.putExtra(StringDecoder.decode(-9119976256652849808L), true);
        intent.putExtra(StringDecoder.decode(-9119976325372326544L), option);
        startActivity(intent);
    }

    /**
     * enableAll is false from the notifications-off button and true from the notifications-on
     * button.
     */
    private void openNotificationSettings(boolean enableAll) {
        Intent intent = new Intent(getActivity(), SettingsNotificationsActivity.class);
        intent.putExtra(StringDecoder.decode(-9119976037609517712L), true);
        intent.putExtra(StringDecoder.decode(-9119976106328994448L), enableAll);
        startActivity(intent);
    }

    /**
     * Skipped when the fragment is detached (getContext() is null). The data URI is a decoded
     * prefix joined to this app's package name, so the settings screen opens for this app.
     */
    private void openAppSettings() {
        if (getContext() != null) {
            Intent intent = new Intent();
            String packageName = StringDecoder.decode(-9119978004704539280L) + getContext().getPackageName();
            // On Android 12 (API 31, S) and above one decoded action is used; older versions use
            // another. The same package URI is attached in both cases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                intent.setAction(StringDecoder.decode(-9119978043359244944L));
            } else {
                intent.setAction(StringDecoder.decode(-9119978240927740560L));
            }
            intent.setData(Uri.parse(packageName));
            startActivity(intent);
        }
    }

    /**
     * The Intent carries only an action and no target class, so the system chooses which activity
     * handles it.
     */
    private void openSupportIntent() {
        startActivity(new Intent(StringDecoder.decode(-9119976346847163024L)));
    }

    /**
     * Returns a plain instance with no arguments bundle. All state is loaded later through the
     * presenter.
     */
    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    /**
     * Called from applyLanguage after a new language is chosen. It resets the titles and buttons,
     * refreshes the two switches and rebuilds the battery text, then has the presenter reload
     * settings and tabs. Finally it asks the host to show its secondary title; the cast means the
     * host must be a SettingsActivity whenever an activity is attached.
     */
    private void renderSettings(String selectedLanguageName) {
        this.binding.headerTitle.reset();
        this.binding.languageItem.setText(selectedLanguageName);
        this.binding.generalTitle.reset();
        this.binding.messageButton.reset();
        this.binding.accountTitle.reset();
        this.binding.notificationsOffButton.reset();
        this.binding.contentTitle.reset();
        this.binding.contentHomeButton.reset();
        this.binding.multimediaButton.reset();
        this.binding.multimediaExtraButton.reset();
        this.binding.securityTitle.reset();
        this.binding.legalButton.reset();
        this.binding.sessionsTitle.reset();
        this.binding.addSessionButton.reset();
        this.binding.chatSwitch.refresh();
        this.binding.pushSwitch.refresh();
        this.binding.deleteAccountButton.reset();
        this.binding.changePinButton.reset();
        this.binding.sectionLabel.reset();
        this.binding.companyLinkButton.reset();
        // The battery text is a translated template with its placeholder filled by the
        // battery_app_name string resource, so it follows the current language.
        this.binding.batteryText.setText(AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9119975956005139088L)), getString(R.string.battery_app_name)));
        this.binding.messageLabel.reset();
        this.binding.optionLabel.reset();
        this.binding.blockUserButton.reset();
        this.binding.notificationsOnButton.reset();
        this.binding.favouritesButton.reset();
        this.binding.infoLabel.reset();
        presenter.loadSettings();
        presenter.reloadTabs();
        if (getActivity() != null) {
            ((SettingsActivity) getActivity()).showSecondaryTitle();
        }
    }

    /**
     * Only a RESULT_OK from the login screen is acted on. The host activity then finishes with
     * result code 7000, and a cancelled login leaves this screen open.
     */
    private void handleLoginResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && getActivity() != null) {
            getActivity().setResult(7000);
            getActivity().finish();
        }
    }

    /**
     * Builds the message from two translated parts joined by a decoded separator. The supplied
     * listener goes to onConfirmDialogClick, which opens a second, three-button dialog instead of
     * acting at once.
     */
    private void showLogoutConfirm() {
        DialogUtils.showTwoButtonsDialog((BaseActivity) getActivity(), LanguageManager.translate(StringDecoder.decode(-9119977150006047376L)), LanguageManager.translate(StringDecoder.decode(-9119976857948271248L)) + StringDecoder.decode(-9119977003977159312L) + LanguageManager.translate(StringDecoder.decode(-9119977012567093904L)), LanguageManager.translate(StringDecoder.decode(-9119977240200360592L)), LanguageManager.translate(StringDecoder.decode(-9119977270265131664L)), (dialog, which) -> onConfirmDialogClick(dialog, which));
    }

    /**
     * The two listeners map to presenter.selectFirstPage and presenter.selectDefaultPage. The
     * dialog helper decides which buttons they belong to.
     */
    private void showTwoChoiceDialog() {
        DialogUtils.showThreeButtonDialog((BaseActivity) getActivity(), LanguageManager.translate(StringDecoder.decode(-9119977321804739216L)), LanguageManager.translate(StringDecoder.decode(-9119977411999052432L)), LanguageManager.translate(StringDecoder.decode(-9119977562322907792L)), LanguageManager.translate(StringDecoder.decode(-9119977648222253712L)), LanguageManager.translate(StringDecoder.decode(-9119977764186370704L)), (dialog, which) -> onDialogPositiveClick(dialog, which), (dialog, which) -> onDialogNegativeClick(dialog, which));
    }

    /**
     * Reapplied on every onResume. The back arrow is tinted with SRC_ATOP, which paints the colour
     * over the drawable's opaque pixels and keeps its shape. Nothing changes if the host has no
     * action bar or the drawable cannot be loaded.
     */
    private void applyToolbarIcon() {
        if (getActivity() != null) {
            ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);
                if (d != null) {
                    d.setColorFilter(ContextCompat.getColor(requireContext(), R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);
                    actionBar.setHomeAsUpIndicator(d);
                }
            }
        }
    }

    /**
     * Called once from onCreateView and skipped when no context is available.
     */
    private void showAppVersion() {
        if (getContext() != null) {
            this.binding.versionText.setText(app.util.AppUtils.getVersionName(getContext()));
        }
    }

    /**
     * Shows the session's name (filled into a translated template) and its image. The confirm
     * action passes this session to presenter.addSession; the other action is noOp, which only
     * closes the dialog if the helper closes on click.
     */
    private void showUserDialog(ResponseLogin userSession) {
        DialogUtils.showMessageDialog((BaseActivity) getActivity(), LanguageManager.translate(StringDecoder.decode(-9119977794251141776L)), AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9119977824315912848L)), userSession.getName()), userSession.getImage(), LanguageManager.translate(StringDecoder.decode(-9119977893035389584L)), LanguageManager.translate(StringDecoder.decode(-9119977923100160656L)), AppUtils.primaryColor, v -> onUserDialogConfirm(userSession, v), v -> noOp(v), true);
    }

    /**
     * Tapping a removable session card asks the presenter to switch to that session.
     */
    private void onUserCardClick(ResponseLogin userSession, View v) {
        presenter.switchSession(userSession);
    }

    /**
     * Inflates one card per call and appends it to sessionsList; clearSessions must run before the
     * rows are rebuilt, or earlier rows stay and duplicates appear. The end icon, badge, subtitle
     * and detail views are hidden, and only the label is shown as the name. Removable rows get a
     * card tap that switches session and a remove button that opens showUserDialog. Non-removable
     * rows have no card listener and no remove button.
     */
    @Override
    public void addSessionRow(String title, String label, boolean isRemovable, ResponseLogin userSession) {
        if (getActivity() != null) {
            ItemUserCardBinding card = ItemUserCardBinding.inflate(getActivity().getLayoutInflater());
            card.endIcon.setVisibility(View.GONE);
            card.badgeView.setVisibility(View.GONE);
            card.subtitleText.setVisibility(View.GONE);
            card.detailText.setVisibility(View.GONE);
            card.nameText.setText(label);
            card.getRoot().setBackground(null);
            if (isRemovable) {
                card.getRoot().setOnClickListener(v -> onUserCardClick(userSession, v));
                card.removeButton.setOnClickListener(v -> onUserRemoveClick(userSession, v));
                ImageLoader.getInstance(getActivity()).forView(card.removeButton).loadResource(R.drawable.ic_remove_session);
            } else {
                card.getRoot().setOnClickListener(null);
                card.removeButton.setVisibility(View.GONE);
            }
            // The avatar URL is built from the session image and a decoded second argument. It is
            // loaded for both removable and non-removable rows.
            ImageLoader.getInstance(getActivity()).forView(card.avatarImage).load(ImageUrls.build(userSession.getImage(), StringDecoder.decode(-9119976832178467472L)), true, true);
            this.binding.sessionsList.addView(card.getRoot());
        }
    }

    private void onUserRemoveClick(ResponseLogin userSession, View v) {
        showUserDialog(userSession);
    }

    private void onUserDialogConfirm(ResponseLogin userSession, View v) {
        presenter.addSession(userSession);
    }

    /**
     * Passed as the second button action in showUserDialog so that button runs no fragment logic.
     */
    private static void noOp(View v) {
        // no-op
    }

    /**
     * Chat switch handler. The colour follows the new state (primary when on, switch_disabled when
     * off), and the same boolean goes to presenter.toggleSetting. Note that setChatOptions shows
     * the switch inverted against its enabled argument.
     */
    private void onCContentToggled(CompoundButton view, boolean enabled) {
        if (enabled) {
            AppUtils.tintSwitch(this.binding.chatSwitch, AppUtils.primaryColor);
        } else {
            AppUtils.tintSwitch(this.binding.chatSwitch, ContextCompat.getColor(requireContext(), R.color.switch_disabled));
        }
        presenter.toggleSetting(enabled);
    }

    /**
     * The message button and the message label both lead to presenter.openChangePassword.
     */
    private void onCustomAction1Click(View view) {
        presenter.openChangePassword();
    }

    private void openChangePinScreen() {
        startActivity(new Intent(getActivity(), ChangePinActivity.class));
    }

    private void onCustomAction2Click(View view) {
        presenter.openChangePassword();
    }

    private void onChangePinClick(View view) {
        openChangePinScreen();
    }

    /**
     * Push switch handler. Unlike the chat switch, the checked state matches the enabled value
     * that setPushOptions received, and it goes straight to presenter.setNotifications.
     */
    private void onDContentToggled(CompoundButton view, boolean enabled) {
        if (enabled) {
            AppUtils.tintSwitch(this.binding.pushSwitch, AppUtils.primaryColor);
        } else {
            AppUtils.tintSwitch(this.binding.pushSwitch, ContextCompat.getColor(requireContext(), R.color.switch_disabled));
        }
        presenter.setNotifications(enabled);
    }

    /**
     * The only listener is the confirm action, and it reaches presenter.logout through
     * onDialogConfirmClick.
     */
    private void onDeleteAccountClick(View view) {
        DialogUtils.showTwoButtonsDialog((BaseActivity) getActivity(), LanguageManager.translate(StringDecoder.decode(-9119978490035843728L)), LanguageManager.translate(StringDecoder.decode(-9119978580230156944L)), LanguageManager.translate(StringDecoder.decode(-9119978648949633680L)), LanguageManager.translate(StringDecoder.decode(-9119978679014404752L)), (dialog, which) -> onDialogConfirmClick(dialog, which));
    }

    private void onDialogConfirmClick(DialogInterface dialog, int which) {
        presenter.logout();
    }

    private void onMultimediaOption1Click(View view) {
        openMultimediaScreen(1);
    }

    private void onMultimediaOption2Click(View view) {
        openMultimediaScreen(2);
    }

    private void onFavoritesOptionClick(View view) {
        openFavouritesScreen();
    }

    private void onUniversalLinkClick(View view) {
        openUniversalLink();
    }

    private void onContentHomeClick(View view) {
        openContentHomeScreen();
    }

    private void onLegalClick(View view) {
        openLegalScreen();
    }

    private void onNotificationsOffClick(View view) {
        openNotificationSettings(false);
    }

    private void onNotificationsOnClick(View view) {
        openNotificationSettings(true);
    }

    private void onAppSettingsClick(View view) {
        openAppSettings();
    }

    private void onSupportClick(View view) {
        openSupportIntent();
    }

    private void onActionLinkClick(View view) {
        showLogoutConfirm();
    }

    /**
     * First step of the footer-link flow: confirming the logout dialog opens the three-button
     * dialog instead of calling the presenter.
     */
    private void onConfirmDialogClick(DialogInterface dialog, int which) {
        showTwoChoiceDialog();
    }

    private void onDialogPositiveClick(DialogInterface dialog, int which) {
        presenter.selectFirstPage();
    }

    private void onDialogNegativeClick(DialogInterface dialog, int which) {
        presenter.selectDefaultPage();
    }

    private void onLoginClick(View view) {
        openLoginScreen();
    }

    private void onExtraOptionClick(View view) {
        presenter.openSampleScreen();
    }

    private void onBlockUserClick(View view) {
        openBlockUserScreen();
    }

    /**
     * Only the visibility depends on the flag. The listener to the content-home screen is attached
     * either way.
     */
    @Override
    public void setAdminVisible(boolean visibility) {
        if (visibility) {
            this.binding.contentHomeButton.setVisibility(View.VISIBLE);
        } else {
            this.binding.contentHomeButton.setVisibility(View.GONE);
        }
        this.binding.contentHomeButton.setOnClickListener(v -> onContentHomeClick(v));
    }

    /**
     * Skipped when the fragment is detached. When visible, the spinner is rebuilt from the raw
     * list, so each row shows the item's toString(). The selection is set to position and then the
     * listener is attached. When hidden, the previous adapter and listener are left as they were.
     */
    @Override
    public void setTabItems(int position, ArrayList items, boolean visibility) {
        if (getActivity() != null) {
            if (visibility) {
                this.binding.limitSection.setVisibility(View.VISIBLE);
                this.binding.limitSpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, items));
                AppUtils.tintSpinner(this.binding.limitSpinner);
                this.binding.limitSpinner.setSelection(position);
                this.binding.limitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int selectedPosition, long id) {
                        // The zero-based index in items is passed as-is to presenter.setLimit.
                        presenter.setLimit(selectedPosition);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            } else {
                this.binding.limitSection.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only wires the app-settings button; its visibility comes from the layout.
     */
    @Override
    public void showSettingsFooter() {
        this.binding.appSettingsButton.setOnClickListener(v -> onAppSettingsClick(v));
    }

    /**
     * Shows the footer link with the given text and the settings_footer_link colour. Tapping it
     * starts the two-dialog logout confirmation.
     */
    @Override
    public void setFooterText(String text) {
        this.binding.footerLink.setVisibility(View.VISIBLE);
        this.binding.footerLink.setText(text);
        this.binding.footerLink.setTextColor(getResources().getColor(R.color.settings_footer_link));
        this.binding.footerLink.setOnClickListener(v -> onActionLinkClick(v));
    }

    /**
     * Controls only the block-user button. setSectionVisible controls its enclosing section and
     * attaches the listener, so both calls decide whether the button is reachable.
     */
    @Override
    public void setInteractiveVisible(boolean visibility) {
        if (visibility) {
            this.binding.blockUserButton.setVisibility(View.VISIBLE);
        } else {
            this.binding.blockUserButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLegalSection() {
        this.binding.legalSection.setVisibility(View.VISIBLE);
        this.binding.legalButton.setOnClickListener(v -> onLegalClick(v));
    }

    /**
     * Multimedia button, which opens the multimedia screen with option 1.
     */
    @Override
    public void setInteractiveEnabled(boolean visibility) {
        if (visibility) {
            this.binding.multimediaButton.setVisibility(View.VISIBLE);
        } else {
            this.binding.multimediaButton.setVisibility(View.GONE);
        }
        this.binding.multimediaButton.setOnClickListener(v -> onMultimediaOption1Click(v));
    }

    /**
     * The index the user picks in languages is sent unchanged to presenter.selectLanguage, so the
     * array order must match what the presenter expects.
     */
    @Override
    public void showLanguagePicker(String[] languages) {
        DialogUtils.showOptionsDialog((BaseActivity) getActivity(), (dialog, which) -> onOptionSelected(dialog, which), languages);
    }

    private void onOptionSelected(DialogInterface dialog, int which) {
        presenter.selectLanguage(which);
    }

    /**
     * Change-PIN button, which opens ChangePinActivity directly without going through the
     * presenter.
     */
    @Override
    public void setTwoFactorVisible(boolean visibility) {
        if (visibility) {
            this.binding.changePinButton.setVisibility(View.VISIBLE);
        } else {
            this.binding.changePinButton.setVisibility(View.GONE);
        }
        this.binding.changePinButton.setOnClickListener(v -> onChangePinClick(v));
    }

    /**
     * When visible, the label starts hidden and is shown only for a non-empty primaryLabel. For
     * example, (true, "") shows the section and button without a label, while (true, "Verify")
     * also shows the label reading "Verify". When hidden, all three views are hidden.
     */
    @Override
    public void setMessageVisible(boolean visibility, String primaryLabel) {
        if (visibility) {
            this.binding.messageSection.setVisibility(View.VISIBLE);
            this.binding.messageButton.setVisibility(View.VISIBLE);
            this.binding.messageLabel.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(primaryLabel)) {
                this.binding.messageLabel.setText(primaryLabel);
                this.binding.messageLabel.setVisibility(View.VISIBLE);
            }
        } else {
            this.binding.messageSection.setVisibility(View.GONE);
            this.binding.messageButton.setVisibility(View.GONE);
            this.binding.messageLabel.setVisibility(View.GONE);
        }
        // Both listeners are attached in every case and lead to the same presenter call.
        this.binding.messageButton.setOnClickListener(v -> onCustomAction1Click(v));
        this.binding.messageLabel.setOnClickListener(v -> onCustomAction2Click(v));
    }

    private void onOptionTextChosen(String value) {
        presenter.verifyAccount(value);
    }

    /**
     * The chosen value is ignored; only presenter.disableOption is called.
     */
    private void onOffOptionChosen(String option) {
        presenter.disableOption();
    }

    /**
     * Sets the push switch state and its matching tint. The check-change listener is attached
     * after that state is applied.
     */
    @Override
    public void setPushOptions(boolean visibility, boolean enabled) {
        if (visibility) {
            this.binding.pushSection.setVisibility(View.VISIBLE);
            if (enabled) {
                this.binding.pushSwitch.setChecked(true, false);
                AppUtils.tintSwitch(this.binding.pushSwitch, AppUtils.primaryColor);
            } else {
                this.binding.pushSwitch.setChecked(false, false);
                AppUtils.tintSwitch(this.binding.pushSwitch, ContextCompat.getColor(requireContext(), R.color.switch_disabled));
            }
        } else {
            this.binding.pushSection.setVisibility(View.GONE);
        }
        this.binding.pushSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onDContentToggled(buttonView, isChecked));
    }

    /**
     * Both notification buttons are wired in either case. Off opens the notification settings with
     * enableAll false, and on opens them with true.
     */
    @Override
    public void setMenuVisible(boolean visibility) {
        if (visibility) {
            this.binding.notificationsSection.setVisibility(View.VISIBLE);
        } else {
            this.binding.notificationsSection.setVisibility(View.GONE);
        }
        this.binding.notificationsOffButton.setOnClickListener(v -> onNotificationsOffClick(v));
        this.binding.notificationsOnButton.setOnClickListener(v -> onNotificationsOnClick(v));
    }

    /**
     * Colours six section titles with the shared primary colour. Other titles keep their layout
     * colour.
     */
    @Override
    public void tintSectionTitles() {
        this.binding.accountTitle.setTextColor(AppUtils.primaryColor);
        this.binding.securityTitle.setTextColor(AppUtils.primaryColor);
        this.binding.headerTitle.setTextColor(AppUtils.primaryColor);
        this.binding.generalTitle.setTextColor(AppUtils.primaryColor);
        this.binding.sessionsTitle.setTextColor(AppUtils.primaryColor);
        this.binding.contentTitle.setTextColor(AppUtils.primaryColor);
    }

    /**
     * Turning the switch on opens a text-request dialog whose value goes to
     * presenter.verifyAccount. Turning it off opens a second dialog that leads to
     * presenter.disableOption.
     */
    private void onOptionToggled(CompoundButton v, boolean isChecked) {
        if (isChecked) {
            showOnOptionDialog();
        } else {
            showOffOptionDialog();
        }
    }

    /**
     * When the switch is shown, the presenter is asked to refresh the sync state; that refresh is
     * expected to come back through setOptionSwitchChecked.
     */
    @Override
    public void setDevMode(boolean visibility) {
        if (visibility) {
            binding.optionSwitch.setVisibility(View.VISIBLE);
            presenter.refreshSyncState();
        } else {
            binding.optionSwitch.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSectionVisible(boolean visibility) {
        if (visibility) {
            this.binding.blockUserSection.setVisibility(View.VISIBLE);
        } else {
            this.binding.blockUserSection.setVisibility(View.GONE);
        }
        this.binding.blockUserButton.setOnClickListener(v -> onBlockUserClick(v));
    }

    /**
     * status and textVisibility only matter when visibility is true. When the button is hidden,
     * the status and text views keep their previous state. Tapping the button starts the support
     * intent.
     */
    @Override
    public void setBatteryOptions(boolean visibility, boolean status, boolean textVisibility, String text) {
        if (visibility) {
            this.binding.batteryButton.setVisibility(View.VISIBLE);
            if (status) {
                this.binding.batteryStatus.setVisibility(View.VISIBLE);
            } else {
                this.binding.batteryStatus.setVisibility(View.GONE);
            }
            if (textVisibility) {
                this.binding.batteryText.setVisibility(View.VISIBLE);
                this.binding.batteryText.setText(text);
            } else {
                this.binding.batteryText.setVisibility(View.GONE);
            }
        } else {
            this.binding.batteryButton.setVisibility(View.GONE);
        }
        this.binding.batteryButton.setOnClickListener(v -> onSupportClick(v));
    }

    /**
     * The listener is removed before setChecked and attached again afterwards. CompoundButton
     * notifies its listener on a state change, so without this step a programmatic update would
     * open the on or off dialog as if the user had toggled the switch. After the switch is
     * updated, a BaseActivity host refreshes its banner.
     */
    @Override
    public void setOptionSwitchChecked(boolean visibility) {
        binding.optionSwitch.setOnCheckedChangeListener(null);
        this.binding.optionSwitch.setChecked(visibility);
        AppUtils.tintSwitch(this.binding.optionSwitch, visibility ? AppUtils.primaryColor : ContextCompat.getColor(requireContext(), R.color.switch_disabled));
        binding.optionSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onOptionToggled(buttonView, isChecked));
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).refreshBanner();
        }
    }

    /**
     * The extra button listener is attached only in the visible branch.
     */
    @Override
    public void setExtraSectionVisible(boolean visibility) {
        if (visibility) {
            this.binding.extraSection.setVisibility(View.VISIBLE);
            this.binding.extraButton.setOnClickListener(v -> onExtraOptionClick(v));
        } else {
            this.binding.extraSection.setVisibility(View.GONE);
        }
    }

    /**
     * The click behaviour comes from the caller, unlike the other rows, which are wired inside
     * this fragment.
     */
    @Override
    public void setLanguageItem(String defaultLanguageName, View.OnClickListener listener) {
        this.binding.languageItem.setText(defaultLanguageName);
        this.binding.languageItem.setOnClickListener(listener);
    }

    /**
     * Sets the message and then shows the progress dialog. finishLoading dismisses it, so each
     * showMessage needs a matching finishLoading.
     */
    @Override
    public void showMessage(String message) {
        setDialogMessage(message);
        showProgressDialog();
    }

    /**
     * The switch is shown inverted: enabled true leaves it unchecked with the switch_disabled
     * tint, and enabled false checks it with the primary tint. For example, setChatOptions(true,
     * true) shows a grey, unchecked switch, and turning it on calls presenter.toggleSetting(true).
     */
    @Override
    public void setChatOptions(boolean visibility, boolean enabled) {
        if (visibility) {
            this.binding.chatSwitch.setVisibility(View.VISIBLE);
            if (enabled) {
                this.binding.chatSwitch.setChecked(false, false);
                AppUtils.tintSwitch(this.binding.chatSwitch, ContextCompat.getColor(requireContext(), R.color.switch_disabled));
            } else {
                this.binding.chatSwitch.setChecked(true, false);
                AppUtils.tintSwitch(this.binding.chatSwitch, AppUtils.primaryColor);
            }
        } else {
            this.binding.chatSwitch.setVisibility(View.GONE);
        }
        this.binding.chatSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onCContentToggled(buttonView, isChecked));
    }

    /**
     * Removes every session card so that addSessionRow can rebuild the list without duplicates.
     */
    @Override
    public void clearSessions() {
        this.binding.sessionsList.removeAllViews();
    }

    /**
     * The add-session button is wired only when the section is shown. Tapping it opens the login
     * screen for a result.
     */
    @Override
    public void setSessionsVisible(boolean visibility) {
        if (visibility) {
            this.binding.sessionsSection.setVisibility(View.VISIBLE);
            this.binding.addSessionButton.setOnClickListener(v -> onLoginClick(v));
        } else {
            this.binding.sessionsSection.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupDeleteAccount() {
        this.binding.deleteAccountButton.setOnClickListener(v -> onDeleteAccountClick(v));
    }

    /**
     * Re-renders the screen for the new language and sets result code 112 on the host. The caller
     * of the host can read that code to learn the language changed.
     */
    @Override
    public void applyLanguage(String languageName) {
        renderSettings(languageName);
        if (getActivity() != null) {
            getActivity().setResult(112);
        }
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void setNotificationText(String text) {
        this.binding.notificationText.setText(text);
    }

    @Override
    public void startIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is detached. A host that is
     * not a BaseActivity gets no dialog.
     */
    @Override
    public void showDialogWithText(String title, String message) {
        FragmentActivity activity = requireActivity();
        if (activity instanceof BaseActivity) {
            DialogUtils.showMessageAlert((BaseActivity) activity, title, message);
        }
    }

    /**
     * The true flag here, and false in showOffOptionDialog, is the only difference passed to the
     * shared request-dialog helper.
     */
    public void showOnOptionDialog() {
        DialogUtils.showRequestDialog((BaseActivity) requireActivity(), true, LanguageManager.translate(StringDecoder.decode(-9119978438496236176L)), option -> onOptionTextChosen(option));
    }

    @Override
    public void showException(HappyException e) {
        showError(e);
    }

    public void showOffOptionDialog() {
        DialogUtils.showRequestDialog((BaseActivity) requireActivity(), false, LanguageManager.translate(StringDecoder.decode(-9119978459971072656L)), option -> onOffOptionChosen(option));
    }

    @Override
    public void setCompanyLinkVisible(boolean visibility) {
        if (visibility) {
            this.binding.companyLinkButton.setVisibility(View.VISIBLE);
        } else {
            this.binding.companyLinkButton.setVisibility(View.GONE);
        }
        this.binding.companyLinkButton.setOnClickListener(v -> onUniversalLinkClick(v));
    }

    /**
     * The binding has to exist before the presenter is created and before bindUserData, which uses
     * both. A new presenter is created each time the view is recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        presenter = new AccountSettingsPresenter(this);
        bindUserData();
        showAppVersion();
        return binding.getRoot();
    }

    /**
     * Reloads settings on every resume, so changes made on screens opened from here show up on
     * return. The tinted back arrow is also reapplied.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadSettings();
        applyToolbarIcon();
    }

    /**
     * Extra multimedia button, which opens the multimedia screen with option 2.
     */
    @Override
    public void setMessagesEnabled(boolean visibility) {
        if (visibility) {
            this.binding.multimediaExtraButton.setVisibility(View.VISIBLE);
        } else {
            this.binding.multimediaExtraButton.setVisibility(View.GONE);
        }
        this.binding.multimediaExtraButton.setOnClickListener(v -> onMultimediaOption2Click(v));
    }

    /**
     * Chooses one of two translated titles for the sessions section from the flag. The add-session
     * button is shown only when the flag is true.
     */
    @Override
    public void setMultiSessionVisible(boolean enabled) {
        this.binding.sessionsTitle.setText(LanguageManager.translate(StringDecoder.decode(enabled ? -9119976733394219664L : -9119976797818729104L)));
        this.binding.addSessionButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Despite the name, readOnly true shows the favourites button and false hides it. The listener
     * that opens favourites is attached in both cases.
     */
    @Override
    public void setReadOnly(boolean readOnly) {
        if (readOnly) {
            this.binding.favouritesButton.setVisibility(View.VISIBLE);
        } else {
            this.binding.favouritesButton.setVisibility(View.GONE);
        }
        this.binding.favouritesButton.setOnClickListener(v -> onFavoritesOptionClick(v));
    }
}
