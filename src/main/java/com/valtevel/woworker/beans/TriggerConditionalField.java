package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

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

}
