/*
 * JSON holder for a banner text and an integer severity; severity defaults to 0 and text to a
 * decoded default when the JSON omits them.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import java.io.Serializable;

public class BannerExpense implements Serializable {
    @SerializedName("text")
    private String text;
    @SerializedName("severity")
    private int severity;

    public BannerExpense() {
        super();

        text = StringDecoder.decode(-9120305044989293200L);
        severity = 0;
    }

    public int getSeverity() {
        return severity;
    }

    public String getText() {
        return text;
    }
}
