/*
 * Connects the notification settings screen to its model. It reads the launching intent to choose
 * between the general settings and the settings of one area, and asks for a load on every resume.
 * Each result is stored, the matching settings group is found, and that group goes to the view to
 * draw. Mute and disable clicks pass through a chain of parent checks: if a higher level is
 * already muted or disabled, a dialog is shown; otherwise the change goes to the model, and its
 * response redraws the screen. readIntent has to run in the constructor before hasNoType is fixed
 * and before the title is built.
 */
package com.valtevel.woworker.ui.settings_notifications;

import android.content.Intent;

import strings.StringDecoder;
import app.util.LanguageManager;

import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.dto.response.ResponseNotificationSettings;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.notification2.NotificationActionListener;

import java.util.HashMap;
import java.util.List;

class NotificationSettingsPresenter implements  SettingsNotificationsPresenter, NotificationActionListener {

    private final SettingsNotificationsView view;
    private final SettingsModel model;

    /**
     * Null when the intent lacks this extra. The screen then works in general mode and
     * bindSettings falls back to a default key.
     */
    private String typeKey;

    /**
     * Null until the first load result arrives. onResume uses this to decide the refresh flag.
     */
    private ResponseNotificationSettings settings;
    private boolean isSecondary;

    /**
     * Fixed once in the constructor from typeKey, so the title and the binding mode do not change
     * later even if typeKey did.
     */
    private final boolean hasNoType;
    boolean isSharing;
    private boolean isEnabled = false;

    public NotificationSettingsPresenter(SettingsNotificationsView view, Intent intent) {
        this.isSharing = false;
        this.view = view;
        // The model is built on the view's context and bound back to this presenter, so its
        // callbacks arrive here.
        this.model = new NotificationSettingsModel(view.getContext());
        this.model.setView(this);
        // Must come before the next line, because hasNoType is derived from the typeKey this sets.
        readIntent(intent);
        this.hasNoType = typeKey == null;
        updateTitle();
        this.view.setNotificationsEnabledState(hasNoType, isSecondary, isSharing);
    }

    private void updateTitle() {
        // Chooses one of three titles: general mode with the secondary flag, general mode without
        // it, or area mode. The enabled flag from the intent goes along with it.
        String statusMessage = hasNoType ?
                (isSecondary ?
                        LanguageManager.translate(StringDecoder.decode(-9119915830757962384L)) :
                        LanguageManager.translate(StringDecoder.decode(-9119915925247242896L))) :
                        LanguageManager.translate(StringDecoder.decode(-9119916019736523408L));
        this.view.showStatusMessage(statusMessage, isEnabled);
    }

    /**
     * Keys each NotificationType by its numeric type. If two entries share a type, the later one
     * replaces the earlier.
     */
    private HashMap buildTypeMap(NotificationSetting typeSetting) {
        HashMap scopeMap = new HashMap();
        List<NotificationType> allTypes = typeSetting.getTypes();
        for (NotificationType type : allTypes) {
            scopeMap.put(type.getType(), type);
        }
        return scopeMap;
    }

    /**
     * Called only from onSettingsLoaded, so settings is non-null here. If no group matches the
     * key, nothing is rendered and the screen keeps what it showed before.
     */
    private void bindSettings() {
        String tdk = StringDecoder.decode(-9119916410578547344L);
        String finalTypeKey = (typeKey != null) ? typeKey : tdk;
        NotificationSetting allSet = settings.findSettingByAreaId(finalTypeKey);
        if (allSet != null) {
            NotificationType initType = allSet.getGeneralOption();
            HashMap scopeMap = new HashMap();
            boolean isBinding = true;
            // Only area mode looks up the second group. Its general option's disabled flag sets
            // isBinding; for example, disabled 1 gives false. In general mode the map stays empty
            // and isBinding stays true.
            if (!hasNoType) {
                NotificationSetting typeSetting = settings.findSettingByAreaId(StringDecoder.decode(-9119916414873514640L));
                if (typeSetting != null) {
                    scopeMap = buildTypeMap(typeSetting);
                    isBinding = (typeSetting.getGeneralOption().getDisabled() == 0);
                }
            }
            view.renderSettings(allSet,  initType, scopeMap, isBinding, hasNoType, isSecondary, this);
        }
    }

    /**
     * A null intent leaves the defaults: typeKey null and all three flags false.
     */
    private void readIntent(Intent intent) {
        if (intent != null) {
            this.typeKey = intent.getStringExtra(StringDecoder.decode(-9119916101340902032L));
            this.isEnabled = intent.getBooleanExtra(StringDecoder.decode(-9119916135700640400L), false);
            this.isSecondary = intent.getBooleanExtra(StringDecoder.decode(-9119916204420117136L), false);
            this.isSharing = intent.getBooleanExtra(StringDecoder.decode(-9119916286024495760L), false);
        }
    }

    @Override
    public void onSettingChanged(NotificationType type, boolean disabled, int muted, String muteTime) {
        // Sends typeKey as the category, which is null in general mode.
        model.updateSetting(type, disabled, muted, typeKey, muteTime);
    }

    @Override
    public boolean isSharing() {
        return isSharing;
    }

    @Override
    public void updateNotificationType(NotificationType type, boolean disabled, int muted, String key, String expirationDate) {
        // Unlike onSettingChanged, this passes the caller's key through rather than typeKey.
        model.updateSetting(type, disabled, muted, key, expirationDate);
    }

    @Override
    public void updateDates(String dateFrom, String dateTo) {
        model.setMuteTime(dateFrom, dateTo);
    }

    @Override
    public void refreshTitle() {
        updateTitle();
    }

    @Override
    public void onSettingsLoaded(ResponseNotificationSettings settings) {
        this.settings = settings;
        bindSettings();
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void onResume() {
        // Passes true only before the first load has arrived; later resumes pass false.
        model.loadSettings(this.settings == null);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    /**
     * Checks parents in the order all, type, then scope, and scope only in area mode, so the
     * dialog names the first muted level found. Example: in area mode with updatedType of type 0
     * and all muted 1, a dialog for all is shown instead of a request. When a change is sent,
     * muted goes as 0 and the disabled argument is true exactly when updatedType's disabled flag
     * is 0.
     */
    @Override
    public void onMuteClicked(NotificationType all, NotificationType type, NotificationType scope, NotificationType updatedType) {
        if (typeKey == null && updatedType.getType() == 0) {
            onSettingChanged(updatedType, updatedType.getDisabled() == 0, 0, updatedType.getExpirationDate());
        } else if (typeKey != null && updatedType.getType() == 0) {
            // ONLY upload CHANGES IF PARENT IS NOT MUTED
            if (all.getMuted() == 0) {
                onSettingChanged(updatedType, updatedType.getDisabled() == 0, 0, updatedType.getExpirationDate());
            } else {
                view.showEnableDialog(all, updatedType, typeKey);
            }
        } else if (all.getMuted() == 1) {
            view.showEnableDialog(all, updatedType, typeKey);
        } else if (type.getMuted() == 1) {
            view.showEnableDialog(type, updatedType, typeKey);
        } else if (typeKey != null && scope.getMuted() == 1) {
            view.showEnableDialog(scope, updatedType, typeKey);
        } else {
            onSettingChanged(updatedType,updatedType.getDisabled() == 0, 0, updatedType.getExpirationDate());
        }
    }

    /**
     * Mirrors onMuteClicked with disabled flags and showMuteDialog. A sent change always passes
     * true and keeps updatedType's current muted value. In general mode the direct send also needs
     * updatedType's disabled flag to be 0; otherwise the parent checks run.
     */
    @Override
    public void onDisabledClicked(NotificationType all, NotificationType type, NotificationType scope, NotificationType updatedType) {
        if (typeKey == null && updatedType.getDisabled() == 0) {
            onSettingChanged(updatedType, true, updatedType.getMuted(), updatedType.getExpirationDate());
        } else if (typeKey != null && updatedType.getType() == 0) {
            // ONLY upload CHANGES IF PARENT IS NOT DISABLED
            if (all.getDisabled() == 0) {
                onSettingChanged(updatedType, true, updatedType.getMuted(), updatedType.getExpirationDate());
            } else {
                view.showMuteDialog(all, updatedType, typeKey);
            }
        } else if (all.getDisabled() == 1) {
            view.showMuteDialog(all, updatedType, typeKey);
        } else if (type.getDisabled() == 1) {
            view.showMuteDialog(type, updatedType, typeKey);
        } else if (typeKey != null && scope.getDisabled() == 1) {
            view.showMuteDialog(scope, updatedType, typeKey);
        } else {
            onSettingChanged(updatedType,true, updatedType.getMuted(), updatedType.getExpirationDate());
        }
    }

    @Override
    public void startLoading(String s, boolean isLoading) {
        // Only the message reaches the view.
        this.view.showLoading(s);
    }
}
