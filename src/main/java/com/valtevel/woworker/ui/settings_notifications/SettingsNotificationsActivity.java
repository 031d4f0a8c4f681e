package com.valtevel.woworker.ui.settings_notifications;

import app.base.BaseActivity;

import app.databinding.ActivitySettingsNotificationsBinding;

import app.util.LanguageManager;
import app.util.DateUtils;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TimePicker;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.dialogs.DialogUtils;
import app.dialogs.PickerHelper;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.HashMap;
import java.util.StringTokenizer;

import app.notification2.NotificationActionListener;
import app.notification2.NotificationSettingView;

import strings.StringDecoder;

/**
 * Handles settings notifications.
 */
public class SettingsNotificationsActivity extends BaseActivity implements SettingsNotificationsView {
    /**
     * Both keys are decoded once when the class loads.
     */
    private static final String keyOne = StringDecoder.decode(-9119918755630690960L);
    private static final String keyTwo = StringDecoder.decode(-9119918781400494736L);

    /**
     * The activity's presenter.
     */
    private SettingsNotificationsPresenter presenter;
    /**
     * The activity's main binding.
     */
    private ActivitySettingsNotificationsBinding binding;

    /**
     * Creates the activity.
     *
     * @param savedInstanceState bundle for saved state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySettingsNotificationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The presenter receives the launching intent, so flags put by restartSettings() reach it.
        presenter = new NotificationSettingsPresenter(this, getIntent());

        binding.versionText.setText(app.util.AppUtils.getVersionName(this));
        binding.notificationsDisabledLayout.setOnClickListener(this::openNotificationChannelSettings);

        // Runs once at creation; the entry depends only on the platform version.
        setupPostNotificationsPermission();
    }

    /**
     * Reloads the presenter and settings on resuming.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Settings are reloaded on every resume so changes made in system settings show when the
        // user returns.
        presenter.onResume();
        presenter.refreshTitle();
        // Checked on each resume because the user may toggle notifications in system settings
        // while away.
        if (NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
            binding.notificationsDisabledLayout.setVisibility(View.GONE);
        } else {
            binding.notificationsDisabledLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the dialog for enabling a notification type.
     *
     * @param enableRequested the type being turned on
     * @param mutedType       the muted type, whose name is the dialog title
     * @param rootName        the parent notification type
     */
    @Override
    public void showEnableDialog(NotificationType enableRequested, NotificationType mutedType,
                                 String rootName) {
        // The muted type's name is the dialog title; the confirm listener applies both types.
        DialogUtils.showTwoButtonsDialog(this,
                mutedType.getName(),
                LanguageManager.translate(StringDecoder.decode(-9119917252392137360L)),
                LanguageManager.translate(StringDecoder.decode(-9119917372651221648L)),
                LanguageManager.translate(StringDecoder.decode(-9119917407010960016L)),
                (dialog, which) -> applyEnableSettings(enableRequested, mutedType, rootName, dialog, which));
    }

    /**
     * Sets up the enabled state if notifications are enabled, otherwise the disabled state.
     *
     * @param notificationsEnabled whether notifications are enabled
     * @param sharePermission      whether the sharing area permission is granted.
     * @param hasNoType            whether there are area subscriptions
     */
    @Override
    public void setNotificationsEnabledState(boolean notificationsEnabled, boolean sharePermission,
                                             boolean hasNoType) {
        // Exactly one of the two layouts is prepared per call.
        if (notificationsEnabled) {
            setupEnabledState(sharePermission);
        } else {
            showDisabledState(hasNoType);
        }
    }

    /**
     * Sets up the toolbar with the given title, coloured or plain.
     *
     * @param text           the title text.
     * @param shouldSetColor whether to set a color for the text, or not.
     */
    @Override
    public void showStatusMessage(String text, boolean shouldSetColor) {
        // The toolbar is reattached on every status update before its title is set.
        setToolbar(binding.toolbar);
        if (shouldSetColor) {
            setActionBarTitleColored(text, AppUtils.primaryColor);
        } else {
            setActionBarTitle(text);
        }
    }

    /**
     * Shows the dialog to turn off a notification type.
     *
     * @param turnedOffType the disabled notification type
     * @param mutedType     the muted notification type
     * @param rootName      the parent notification type
     */
    @Override
    public void showMuteDialog(NotificationType turnedOffType, NotificationType mutedType,
                               String rootName) {
        DialogUtils.showTwoButtonsDialog(this,
                LanguageManager.translate(StringDecoder.decode(-9119917037643772560L)),
                LanguageManager.translate(StringDecoder.decode(-9119917072003510928L)),
                LanguageManager.translate(StringDecoder.decode(-9119917187967627920L)),
                LanguageManager.translate(StringDecoder.decode(-9119917222327366288L)),
                (dialog, which) -> applyMuteSettings(turnedOffType, mutedType, rootName, dialog, which));
    }

    /**
     * Handles rendering the notification settings data.
     *
     * @param settings          the notification settings to render.
     * @param currentType       the current type selected.
     * @param subscriptionTypes all type subscriptions.
     * @param sharePermission   whether the share is on, or not.
     * @param isOn              whether notifications are enabled.
     * @param hasNoType         whether the user has any type selected.
     * @param listener          the listener relevant for the checked state changing.
     */
    @Override
    public void renderSettings(NotificationSetting settings, NotificationType currentType,
                               HashMap subscriptionTypes, boolean sharePermission, boolean isOn, boolean hasNoType,
                               NotificationActionListener listener
    ) {
        // Rendering order matters: types are listed first, then section visibility, date range,
        // organization message and banner are updated.
        renderAreaName(settings);

        // With no type, the type rows are not rebuilt and any previous rows stay in the container.
        if (!hasNoType) {
            renderNotificationTypes(settings, currentType, subscriptionTypes, sharePermission, isOn, listener);
        }

        updateTypesVisibility(isOn, sharePermission, hasNoType);
        bindDateRange(settings);

        renderOrganizationMessage(settings, hasNoType);

        // The banner also depends on presenter.isSharing(), so it stays hidden while sharing.
        updatePermissionBanner(isOn, sharePermission, hasNoType);
    }

    /**
     * Shows the progress modal with a message.
     *
     * @param text the text to display on the message.
     */
    @Override
    public void showLoading(String text) {
        setProgressMessage(text);
        showProgress();
    }

    /**
     * Handles an error from the server or elsewhere.
     *
     * @param ex the wrapper for the failure.
     */
    @Override
    public void errorService(HappyException ex) {
        handleError(ex);
    }

    /**
     * Finishes the loading by dismissing the progress modal.
     */
    @Override
    public void finishLoading() {
        dismissProgress();
    }

    /**
     * Retrieves the application context for global things.
     *
     * @return the application context.
     */
    @Override
    public Context getContext() {
        // The application context is returned, not the activity, so it must not be used for
        // dialogs or themed views.
        return getApplicationContext();
    }

    /**
     * Sets up the area name and related color.
     *
     * @param settings the current set of settings.
     */
    private void renderAreaName(NotificationSetting settings) {
        String areaName = settings.getAreaName();
        // An empty or null area name is replaced by a translated default.
        if (TextUtils.isEmpty(areaName)) {
            areaName = LanguageManager.translate(StringDecoder.decode(-9119917518680109712L));
        }
        binding.areaNameText.setText(areaName);
        binding.areaNameText.setTextColor(AppUtils.primaryColor);
    }

    /**
     * Prepares the notification types, and renders corresponding UI.
     *
     * @param settings          the data to render.
     * @param currentType       the currently selected type.
     * @param subscriptionTypes all selectable types for the user.
     * @param sharePermission   whether share permission for a notification type is granted.
     * @param isOn              whether notifications are enabled.
     * @param listener          the listener relevant for the checked state changing.
     */
    private void renderNotificationTypes(NotificationSetting settings, NotificationType currentType,
                                         HashMap subscriptionTypes, boolean sharePermission,
                                         boolean isOn, NotificationActionListener listener) {
        boolean hasShareType = false;
        // hasShareType is true only when the current type's disabled value is 0.
        if (currentType.getDisabled() == 0) {
            hasShareType = true;
        }
        // Old rows are removed first so repeated renders do not duplicate them.
        binding.typesContainer.removeAllViews();
        for (NotificationType type : settings.getTypes()) {
            // Every type is listed when sharing is allowed and enabled; otherwise only type 0.
            if (sharePermission && hasShareType || type.getType() == 0) {
                NotificationSettingView view = new NotificationSettingView(this, type);
                view.setOnCheckedChanged(listener);
                view.updateView();
                if (isOn) {
                    // With notifications on, every row is bound against the current type for both
                    // reference arguments.
                    view.bindNotifications(currentType, currentType, type);
                } else {
                    // With notifications off, rows are bound to subscription entries keyed by type
                    // number; a missing key yields null.
                    view.bindNotifications((NotificationType) subscriptionTypes.get(0), currentType,
                            (NotificationType) subscriptionTypes.get(type.getType()));
                }
                binding.typesContainer.addView(view);
            }
        }
    }

    /**
     * Sets up the switch and the time views for the date range.
     *
     * @param settings the data to render.
     */
    private void bindDateRange(NotificationSetting settings) {
        // The switch is on only when both start and end times are present; one missing counts as
        // no range.
        if (TextUtils.isEmpty(settings.getDateFrom()) || TextUtils.isEmpty(settings.getDateTo())) {
            binding.dateRangeSwitch.setChecked(false);
            setDateSectionVisibility(ContextCompat.getColor(this, R.color.colorMercury), View.GONE);
        } else {
            binding.dateRangeSwitch.setChecked(true);
            setDateSectionVisibility(AppUtils.primaryColor, View.VISIBLE);
            binding.dateFromText.setText(DateUtils.formatTime(settings.getDateFrom()));
            binding.dateToText.setText(DateUtils.formatTime(settings.getDateTo()));
        }
    }

    /**
     * Prepares for things to be enabled.
     *
     * @param sharePermission whether share permission was granted or not.
     */
    private void setupEnabledState(boolean sharePermission) {
        if (!sharePermission) {
            binding.contentLayout.setVisibility(View.VISIBLE);
        }

        binding.openSettingsButton.setVisibility(View.GONE);
        binding.typesLayout.setVisibility(View.GONE);

        binding.dateRangeTitle.setTextColor(AppUtils.primaryColor);
        binding.dateFromText.setTextColor(AppUtils.primaryColor);
        binding.dateToText.setTextColor(AppUtils.primaryColor);
        binding.dateRangeSubtitle.setTextColor(AppUtils.primaryColor);

        // Resets both time texts to decoded defaults; the click handlers later split these texts
        // into hour and minute, so the defaults must parse the same way.
        binding.dateFromText.setText(StringDecoder.decode(-9119917553039848080L));
        binding.dateToText.setText(StringDecoder.decode(-9119917578809651856L));

        // Listeners are attached here, so the date controls respond only after the enabled state
        // is set up.
        binding.dateRangeSwitch.setOnCheckedChangeListener(this::onNotificationSwitchChanged);
        binding.dateFromText.setOnClickListener(this::onDateFromClicked);
        binding.dateToText.setOnClickListener(this::onDateToClicked);
    }

    /**
     * Handles the state of the notifications being disabled.
     *
     * @param hasNoPermission whether areas has no subscriptions or not.
     */
    private void showDisabledState(boolean hasNoPermission) {
        binding.contentLayout.setVisibility(View.VISIBLE);

        // The settings button is shown, with its listener, only when the flag is false.
        if (hasNoPermission) {
            binding.openSettingsButton.setVisibility(View.GONE);
        } else {
            binding.openSettingsButton.setVisibility(View.VISIBLE);
            binding.openSettingsButton.setOnClickListener(this::onOpenSettingsClicked);
        }

        binding.typesLayout.setVisibility(View.GONE);
    }

    /**
     * Updates which views are shown for the notification types.
     *
     * @param isOn            whether notifications are enabled, or not.
     * @param sharePermission whether permission for sharing is granted, or not.
     * @param hasNoType       whether the user has no type, or not.
     */
    private void updateTypesVisibility(boolean isOn, boolean sharePermission, boolean hasNoType) {
        // The types section shows only when notifications are on, sharing is allowed and the user
        // has a type; otherwise it is hidden.
        if (isOn && sharePermission && !hasNoType) {
            binding.typesLayout.setVisibility(View.VISIBLE);
        } else {
            binding.typesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the share banner when the presenter is not updating and the flags allow it.
     *
     * @param isOn            whether notifications are enabled
     * @param sharePermission whether permission for sharing is granted
     * @param hasNoType       whether the user has no type
     */
    private void updatePermissionBanner(boolean isOn, boolean sharePermission, boolean hasNoType) {
        if (isOn && sharePermission && !hasNoType && !presenter.isSharing()) {
            binding.shareBannerLayout.setVisibility(View.VISIBLE);
            binding.shareBannerText.setText(LanguageManager.translate(StringDecoder
                    .decode(-9119917437075731088L)));
            binding.shareBannerText.setTextColor(AppUtils.primaryColor);
            binding.shareBannerButton.setOnClickListener(this::onShareBannerClicked);
        } else {
            binding.shareBannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Starts an intent carrying the package name and the uid of the app.
     *
     * @param view the tapped view.
     */
    private void openNotificationChannelSettings(View view) {
        // The action and extras are decoded strings; the package name is sent under two keys and
        // the app uid under a third.
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(-9119918334723895952L));
        intent.putExtra(StringDecoder.decode(-9119918519407489680L), getPackageName());
        intent.putExtra(StringDecoder.decode(-9119918570947097232L), getApplicationInfo().uid);
        intent.putExtra(StringDecoder.decode(-9119918605306835600L), getPackageName());
        startActivity(intent);
    }

    /**
     * Starts an intent carrying the package name of the app.
     *
     * @param view the tapped view.
     */
    private void openAppNotificationSettings(View view) {
        // getContext() returns the application context, which is not expected to be null here.
        if (getContext() != null) {
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(-9119917999716446864L), getPackageName());
            intent.setAction(StringDecoder.decode(-9119918150040302224L));
            startActivity(intent);
        }
    }

    /**
     * Updates the start or end time of the date range.
     *
     * @param requestCode   the code to determine whether start or end time is being updated.
     * @param view          the time displaying element that shows the values.
     * @param timePicker    the time picker
     * @param hourOfDay     the hour of the day
     * @param minuteOfHours the minutes past the hour
     */
    private void onTimeSelected(
            int requestCode,
            TextViewCF view,
            TimePicker timePicker,
            int hourOfDay,
            int minuteOfHours) {
        // Request code 150 is the start time and 140 the end time; the other bound is re-parsed
        // from its visible text.
        if (requestCode == 150) {
            presenter.updateDates(
                    DateUtils.toTimeString(hourOfDay, minuteOfHours),
                    buildTimeFromText(binding.dateToText.getText().toString())
            );
        } else {
            presenter.updateDates(
                    buildTimeFromText(binding.dateFromText.getText().toString()),
                    DateUtils.toTimeString(hourOfDay, minuteOfHours)
            );
        }
        // The label is updated only after the presenter receives the new range.
        view.setText(AppUtils.formatTimeRange(hourOfDay, minuteOfHours));
    }

    /**
     * Parses the hours and minutes from the string and builds the time string.
     *
     * @param text the time string to be parsed.
     * @return the built time string.
     */
    private String buildTimeFromText(String text) {
        // Expects the text to hold at least two numeric tokens; otherwise nextToken() throws
        // NoSuchElementException or parseInt throws NumberFormatException.
        StringTokenizer st = new StringTokenizer(text, StringDecoder.decode(-9119917922407035536L));
        return DateUtils.toTimeString(
                Integer.parseInt(st.nextToken()),
                Integer.parseInt(st.nextToken())
        );
    }

    /**
     * Shows the time picker for the given time view.
     *
     * @param view          the display view for the selected time.
     * @param hoursText     the current hours.
     * @param minutesText   the current minutes.
     * @param quietHourView the request code of the time being changed.
     */
    private void showTimePicker(TextViewCF view, String hoursText, String minutesText,
                                int quietHourView) {
        // The picker opens on the shown values; non-numeric text throws before it appears.
        PickerHelper.showTimePicker(
                this,
                (timePicker, hour, minutes) ->
                        onTimeSelected(quietHourView, view, timePicker, hour, minutes),
                Integer.parseInt(hoursText),
                Integer.parseInt(minutesText)
        );
    }

    /**
     * Handles when the user toggles the date range switch.
     *
     * @param buttonView the button being toggled.
     * @param isChecked  whether it has been checked, or not.
     */
    private void onNotificationSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            setDateSectionVisibility(AppUtils.primaryColor, View.VISIBLE);
        } else {
            // Turning the switch off clears the range by sending nulls to the presenter after
            // resetting the texts.
            setDateSectionVisibility(ContextCompat.getColor(this, R.color.colorMercury), View.GONE);
            binding.dateFromText.setText(StringDecoder.decode(-9119917948176839312L));
            binding.dateToText.setText(StringDecoder.decode(-9119917973946643088L));

            presenter.updateDates(null, null);
        }
    }

    /**
     * Tints the switch and sets the visibility of the date range views.
     *
     * @param imageTint          the tint to apply to the switch.
     * @param dateSectionVisible the visibility of the date section.
     */
    private void setDateSectionVisibility(int imageTint, int dateSectionVisible) {
        AppUtils.tintSwitch(binding.dateRangeSwitch, imageTint);
        binding.dateFromLabel.setVisibility(dateSectionVisible);
        binding.dateToLabel.setVisibility(dateSectionVisible);
        binding.dateFromText.setVisibility(dateSectionVisible);
        binding.dateToText.setVisibility(dateSectionVisible);
    }

    /**
     * Handles when the user taps the start time.
     * <p>
     * Splits the shown time and passes it along to the time picker.
     *
     * @param view the textview being tapped.
     */
    private void onDateFromClicked(View view) {
        // Both tokens must exist or nextToken() throws; the texts are set by setupEnabledState,
        // bindDateRange or a prior pick.
        StringTokenizer st = new StringTokenizer(binding.dateFromText.getText().toString(),
                StringDecoder.decode(-9119917939586904720L));
        String hoursText = st.nextToken();
        String minutesText = st.nextToken();
        // Code 150 marks this as the start time for onTimeSelected.
        showTimePicker(binding.dateFromText, hoursText, minutesText, 150);
    }

    /**
     * Handles when the user taps the end time.
     * <p>
     * Splits the shown time and passes it along to the time picker.
     *
     * @param view the textview being tapped.
     */
    private void onDateToClicked(View view) {
        StringTokenizer st = new StringTokenizer(binding.dateToText.getText().toString(),
                StringDecoder.decode(-9119917930996970128L));
        String hoursText = st.nextToken();
        String minutesText = st.nextToken();
        // Code 140 marks this as the end time; any value other than 150 is treated as end.
        showTimePicker(binding.dateToText, hoursText, minutesText, 140);
    }

    /**
     * Handles applying the enable settings to the notifications.
     * <p>
     * Sends both types to the presenter, unmuted.
     *
     * @param turnedOffType the currently selected type.
     * @param mutedType     the muted type
     * @param rootName      the parent notification type
     * @param dialog        the dialog to act upon.
     * @param which         which button was clicked.
     */
    private void applyEnableSettings(NotificationType turnedOffType, NotificationType mutedType,
                                     String rootName, DialogInterface dialog, int which) {
        // The first call passes a null root name and the second the root name; both send muted as
        // 0 and keep each type's expiration date.
        presenter.updateNotificationType(turnedOffType,
                turnedOffType.getDisabled() == 0, 0, null, turnedOffType.getExpirationDate());
        presenter.updateNotificationType(mutedType,
                mutedType.getDisabled() == 0, 0, rootName, mutedType.getExpirationDate());
    }

    /**
     * Handles applying the mute settings to the notifications.
     *
     * @param turnedOffType the toggled notification type.
     * @param mutedType     the root notification type to mute it.
     * @param rootName      the name of the parent type.
     * @param dialog        the dialog to act upon.
     * @param which         which button was clicked.
     */
    private void applyMuteSettings(NotificationType turnedOffType, NotificationType mutedType,
                                   String rootName, DialogInterface dialog, int which) {
        // Both types are sent as on with their current muted values; only the second carries the
        // root name.
        presenter.updateNotificationType(turnedOffType,
                true, turnedOffType.getMuted(), null, turnedOffType.getExpirationDate());
        presenter.updateNotificationType(mutedType,
                true, mutedType.getMuted(), rootName, mutedType.getExpirationDate());
    }

    /**
     * Handles tapping the button for opening the settings.
     *
     * @param view the button being tapped.
     */
    private void onOpenSettingsClicked(View view) {
        restartSettings();
    }

    /**
     * Handles tapping the button of the share banner.
     *
     * @param view the button being tapped.
     */
    private void onShareBannerClicked(View view) {
        openShareActivity();
    }

    /**
     * Opens the share screen.
     */
    private void openShareActivity() {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra(StringDecoder.decode(-9119917797852983952L), true);
        startActivity(intent);
    }

    /**
     * Opens this screen again with two flags set.
     */
    private void restartSettings() {
        Intent intent = new Intent(this, SettingsNotificationsActivity.class);
        // Two boolean flags are added, and the current screen is left on the stack under the new
        // one.
        intent.putExtra(StringDecoder.decode(-9119917604579455632L), true);
        intent.putExtra(StringDecoder.decode(-9119917729133507216L), true);
        startActivity(intent);
    }

    /**
     * Renders the organization messages.
     *
     * @param settings               the set of settings available.
     * @param hasOrganizationMessage whether there is an organization message.
     */
    private void renderOrganizationMessage(NotificationSetting settings,
                                           boolean hasOrganizationMessage) {
        // The section shows only with both organization dates and a true flag; otherwise it is
        // hidden.
        if (!TextUtils.isEmpty(settings.getOrganizationDateFrom())
                && !TextUtils.isEmpty(settings.getOrganizationDateTo()) && hasOrganizationMessage) {
            binding.organizationLayout.setVisibility(View.VISIBLE);
            String dateFromString = DateUtils.formatDate(settings.getOrganizationDateFrom(),
                    StringDecoder.decode(-9119916522247697040L), StringDecoder.decode(-9119916560902402704L));
            String dateToString = DateUtils.formatDate(settings.getOrganizationDateTo(),
                    StringDecoder.decode(-9119916603852075664L), StringDecoder.decode(-9119916642506781328L));

            // Both dates are reformatted from one decoded pattern to another and joined with a
            // decoded separator.
            String expiration = dateFromString
                    + StringDecoder.decode(-9119916586672206480L)
                    + dateToString;

            String dateMsg = LanguageManager.translate(StringDecoder.decode(-9119916668276585104L));
            // Organization type 0 uses a different translated closing message.
            if (settings.getOrganizationType() == 0) {
                dateMsg = LanguageManager.translate(StringDecoder.decode(-9119916844370244240L));
            }

            SpannableString spannableString = new SpannableString(settings.getOrganizationMsg()
                    + StringDecoder.decode(-9119917011873968784L)
                    + expiration + StringDecoder.decode(-9119917024758870672L)
                    + dateMsg);
            // The enlarged span starts right after the organization message and covers 2
            // characters plus the range; for example a 10-character message with a 13-character
            // range spans indices 10 to 25. This assumes the decoded separator is 2 characters
            // long.
            spannableString.setSpan(new RelativeSizeSpan(1.4f),
                    settings.getOrganizationMsg().length(),
                    settings.getOrganizationMsg().length() + 2 + expiration.length(), 0);
            binding.organizationMessageText.setText(spannableString);
        } else {
            binding.organizationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * On Android 13 and later shows the entry that opens the app's notification settings.
     */
    private void setupPostNotificationsPermission() {
        // The entry exists only on Android 13 and later, which have the runtime notification
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.appSettingsText.setTextColor(AppUtils.primaryColor);

            binding.appSettingsLayout.setVisibility(View.VISIBLE);
            binding.appSettingsLayout.setOnClickListener(this::openAppNotificationSettings);
        }
    }
}
