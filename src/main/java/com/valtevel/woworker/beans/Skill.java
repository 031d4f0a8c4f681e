package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * validations starts empty, so it is non-null when the key is absent. validated is a raw int, 0
 * when missing.
 */
public class Skill implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("validated")
    private int validated;
    @SerializedName("validations")
    private ArrayList<String> validations = new ArrayList<>();

    public String getName() {
        return name;
    }

    public int getValidated() {
        return validated;
    }

    public ArrayList<String> getValidations() {
        return validations;
    }

    public void setName(String name) {
        this.name = name;
    }
}
