package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GenericFormValidation implements Serializable {
    @SerializedName("errors")
    private String errors;
    /**
     * Raw list, so Gson fills it with maps rather than GenericFieldAnswer objects. It is null when
     * the key is absent.
     */
    @SerializedName("generic_field_answers")
    private ArrayList genericFieldAnswers;

    public void setErrors(String errors) {
        this.errors = errors;
    }

    public void setGenericFieldAnswers(ArrayList genericFieldAnswers) {
        this.genericFieldAnswers = genericFieldAnswers;
    }

    public String getErrors() {
        return errors;
    }

    public ArrayList getGenericFieldAnswers() {
        return genericFieldAnswers;
    }

}
