package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One answer to a generic form field, mapped to and from JSON by its key names.
 */
public class GenericFieldAnswer implements Serializable {
    @SerializedName("alias")
    private String alias;
    @SerializedName("count")
    private int count;
    @SerializedName("filename")
    private String filename;
    @SerializedName("option_id")
    private String optionId;
    /**
     * Holds a whole GenericField, so writing an answer with Gson also writes that field with its
     * options and values.
     */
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

    /**
     * Used by Gson. count stays 0 and the other fields stay null until set.
     */
    public GenericFieldAnswer() {
    }

    /**
     * Here optionId comes before value, the reverse of the four-argument constructor.
     */
    public GenericFieldAnswer(String fieldId, String optionId, int count, String value, String alias) {
        this.fieldId = fieldId;
        this.optionId = optionId;
        this.count = count;
        this.value = value;
        this.alias = alias;
    }

    /**
     * value comes before optionId here. count stays 0.
     */
    public GenericFieldAnswer(String fieldId, String value, String optionId, String alias) {
        this.fieldId = fieldId;
        this.value = value;
        this.optionId = optionId;
        this.alias = alias;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
