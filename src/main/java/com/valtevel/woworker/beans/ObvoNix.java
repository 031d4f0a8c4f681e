package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped entry. container, fileName and type can be set after parsing; dateTime and both
 * flags come only from JSON, and the flags are false when absent.
 */
public class ObvoNix implements Serializable {
    @SerializedName("container")
    private String container;
    @SerializedName("file_name")
    private String fileName;
    @SerializedName("type")
    private int type;
    @SerializedName("date_time")
    private String dateTime;
    @SerializedName("private_access")
    private boolean privateAccess;
    @SerializedName("type_all_documents")
    private boolean typeAllDocuments;

    public void setContainer(String container) {
        this.container = container;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContainer() {
        return container;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getFileName() {
        return fileName;
    }

    public int getType() {
        return type;
    }

    public boolean isPrivateAccess() {
        return privateAccess;
    }

    public boolean isTypeAllDocuments() {
        return typeAllDocuments;
    }

}
