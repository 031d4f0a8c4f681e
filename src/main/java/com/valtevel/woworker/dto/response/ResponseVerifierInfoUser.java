/*
 * Holds the user information list Gson reads from "user_info". getUserInfoList returns a stored
 * empty list in place of null.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseVerifierInfoUser extends BaseDto {

    @SerializedName("user_info")
    ArrayList<UserInfo> userInfoList = new ArrayList<>();

    public ArrayList getUserInfoList() {
        // An explicit JSON null leaves the field null, so the empty list is created here and kept.
        if (userInfoList == null) {
            userInfoList = new ArrayList<>();
        }
        return userInfoList;
    }
}
