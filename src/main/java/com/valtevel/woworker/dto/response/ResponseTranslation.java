package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

/**
 * Class to represent the translation information obtained from the server.
 */
public class ResponseTranslation extends BaseDto {

    @SerializedName("default_text")
    ArrayList<BaseData> defaultText = new ArrayList<>();

    @SerializedName("custom_text")
    ArrayList<BaseData> customText = new ArrayList<>();

    /**
     * Starts empty and is not null-guarded on read, so an explicit null from the server comes back
     * as null.
     */
    @SerializedName("last_update")
    String lastUpdate = "";

    /**
     * Method to retrieve the list of custom text.
     */
    public ArrayList getCustomText() {
        // The server may send null for this list; callers always get a non-null list.
        if (customText == null) {
            customText = new ArrayList<>();
        }
        return customText;
    }

    /**
     * Method to retrieve the list of default text.
     */
    public ArrayList getDefaultText() {
        // Same null guard as the custom list, so both can be iterated without checks.
        if (defaultText == null) {
            defaultText = new ArrayList<>();
        }
        return defaultText;
    }

    /**
     * Method to retrieve the last update.
     */
    public String getLastUpdate() {
        return lastUpdate;
    }
}
