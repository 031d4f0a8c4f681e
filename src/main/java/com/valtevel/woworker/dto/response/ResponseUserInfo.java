/*
 * Holds the user information list read from the "user_info" key. getUserInfos stores an empty list
 * in place of null, so callers never receive null.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseUserInfo extends BaseDto {

    @SerializedName("user_info")
    ArrayList<UserInfo> userInfos = new ArrayList<>();

    /**
     * Method to retrieve the list of information of the user.
     */
    public ArrayList getUserInfos() {
        // An explicit JSON null leaves this field null even though the field starts out
        // initialized.
        if (userInfos == null) {
            userInfos = new ArrayList<>();
        }
        return userInfos;
    }
}
