package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A rule with a destination id, an operator, a value and a date value. The operator is kept as a
 * raw number.
 */
public class Decision implements Serializable {
    @SerializedName("destination_id")
    private String destinationId;
    @SerializedName("operator")
    private int operator;
    @SerializedName("value")
    private String value;
    @SerializedName("value_date")
    private String valueDate;

    public String getDestinationId() {
        return destinationId;
    }

    public int getOperator() {
        return operator;
    }

    public String getValue() {
        return value;
    }

    public String getValueDate() {
        return valueDate;
    }

}
