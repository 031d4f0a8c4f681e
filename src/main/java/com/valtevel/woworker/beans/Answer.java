/*
 * Mutable answer record keyed by id that holds a value and free text; it can be filled by Gson
 * from JSON or built and filled through the setters.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import java.io.Serializable;

public class Answer implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("value")
    private String value;
    @SerializedName("free_text")
    private String freeText;

    public Answer(){
        super();
        id = StringDecoder.decode(-9120303850988384912L);
        value = StringDecoder.decode(-9120303855283352208L);
        freeText = StringDecoder.decode(-9120303859578319504L);
    }

    /**
     * setFreeText accepts null, and in that case this getter returns a decoded default instead, so
     * callers never get null from it.
     */
    public String getFreeText() {
        return freeText == null ? StringDecoder.decode(-9120303863873286800L) : freeText;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public void setFreeText(String freeText) {
        this.freeText = freeText;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
