/*
 * Holds a "file" string in the form header;base64,data and splits it on the ";base64," marker to
 * return either half.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;

public class ResponseLupeAttachment extends BaseDto implements Serializable {
    //region ResponseLupeAttachment - Private Variables

    @SerializedName("file")
    private String file = "";

    //endregion

    //region ResponseLupeAttachment - Getters & Setters

    public String getBase64Data() {
        // For example, "image/png;base64,AAA" splits into "image/png" and "AAA". With no marker,
        // including the default empty string, index 1 throws ArrayIndexOutOfBoundsException, while
        // getMimeHeader returns the whole string.
        return file.split(";base64,")[1];
    }

    public String getMimeHeader() {
        return file.split(";base64,")[0];
    }

    //endregion
}
