package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GenericFieldAnswer implements Serializable {
    @SerializedName("alias")
    private String alias;
    @SerializedName("count")
    private int count;
    @SerializedName("filename")
    private String filename;
    @SerializedName("option_id")
    private String optionId;
    @SerializedName("original_field")
    private GenericField originalField;
    @SerializedName("value")
    private String value;
    @SerializedName("badge")
    private GenericFormBadge badge;
    @SerializedName("field_id")
    private String fieldId;
    @SerializedName("url")
    private String url;
    @SerializedName("validation_api_msg")
    private String validationApiMsg;

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public void setOriginalField(GenericField originalField) {
        this.originalField = originalField;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAlias() {
        return alias;
    }

    public GenericFormBadge getBadge() {
        return badge;
    }

    public String getFieldId() {
        return fieldId;
    }

    public String getOptionId() {
        return optionId;
    }

    public GenericField getOriginalField() {
        return originalField;
    }

    public String getUrl() {
        return url;
    }

    public String getValidationApiMsg() {
        return validationApiMsg;
    }

    public String getValue() {
        return value;
    }

    // CTOR GenericFormPresenterImpl.java:72 answers.add(new GenericFieldAnswer("15165667", "", 0, data.getMail(), ""));  required: no arguments | found:    String,String,int,String,String | reason: actual and formal argument lists differ in length
    // CTOR GenericFormPresenterImpl.java:87 answers.add(new GenericFieldAnswer("15165665", "", 0, data.getName(), ""));  required: no arguments | found:    String,String,int,String,String | reason: actual and formal argument lists differ in length
    // CTOR GenericFormPresenterImpl.java:104 answers.add(new GenericFieldAnswer("15165666", "", 0, data.getLastName(), ""));  required: no arguments | found:    String,String,int,String,String | reason: actual and formal argument lists differ in length
    // CTOR GenericFormPresenterImpl.java:117 answers.add(new GenericFieldAnswer("15165668", "", 0, data.getPhone(), ""));  required: no arguments | found:    String,String,int,String,String | reason: actual and formal argument lists differ in length
    // CTOR ExpenseAddActivity.java:468 selectedField.setAnswer(new GenericFieldAnswer(  required: no arguments | found:    String,String,int,String,String | reason: actual and formal argument lists differ in length
}
