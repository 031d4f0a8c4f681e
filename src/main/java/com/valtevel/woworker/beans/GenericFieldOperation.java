package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GenericFieldOperation implements Serializable {
    @SerializedName("constant")
    private Float constant;
    @SerializedName("fields")
    private ArrayList<String> fields = new ArrayList<>();
    @SerializedName("operator")
    private int operator;

    public Float getConstant() {
        return constant;
    }

    public ArrayList<String> getFields() {
        return fields;
    }

    public int getOperator() {
        return operator;
    }

}
