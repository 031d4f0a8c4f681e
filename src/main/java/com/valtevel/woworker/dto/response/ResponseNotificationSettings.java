/*
 * Wraps the list of notification settings and looks one up by area id. findSettingByAreaId walks
 * the list through getSettings, so a null list is replaced with an empty one before the scan.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class ResponseNotificationSettings extends BaseDto implements Serializable {

    @SerializedName("settings")
    private ArrayList<NotificationSetting> settings;

    public ResponseNotificationSettings() {
        settings = new ArrayList<>();
    }

    /**
     * Returns the first setting whose area id equals areaId, or null when none matches; the loop
     * stops as soon as result is set. Objects.equals lets a null areaId match a setting whose area
     * id is also null.
     */
    public NotificationSetting findSettingByAreaId(String areaId) {

        NotificationSetting result = null;

        for (int count = 0; count < getSettings().size() && result == null; count++) {

            NotificationSetting item = (NotificationSetting) getSettings().get(count);
            if (Objects.equals(item.getAreaId(), areaId)) {
                result = item;
            }

        }
        return result;
    }


    public ArrayList getSettings() {
        if (settings == null) {
            settings = new ArrayList<>();
        }
        return settings;
    }

    /**
     * Passing null is tolerated, because getSettings recreates an empty list on the next read.
     */
    public void setSettings(ArrayList settings) {
        this.settings = settings;
    }
}
