package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TriggerConditionalField implements Serializable {
    @SerializedName("field")
    private String field;
    @SerializedName("section")
    private String section;

    public String getField() {
        return field;
    }

    public String getSection() {
        return section;
    }

    public TriggerConditionalField() {
    }

    /**
     * Section comes first, then field. Swapping them still compiles, because both are strings.
     */
    public TriggerConditionalField(String section, String field) {
        this.section = section;
        this.field = field;
    }
}
