package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped item; each field takes the JSON key named in its annotation. Absent keys leave the
 * strings null, header false and destinationType 0.
 */
public class Multimedia implements Serializable {
    @SerializedName("date")
    private String date;
    @SerializedName("header")
    private boolean header;
    @SerializedName("area_id")
    private String areaId;
    @SerializedName("destination_id")
    private String destinationId;
    @SerializedName("destination_type")
    private int destinationType;
    @SerializedName("document_title")
    private String documentTitle;
    @SerializedName("file_icon")
    private String fileIcon;
    @SerializedName("url")
    private String url;

    /**
     * Only date and header can be changed after parsing.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getDate() {
        return date;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public int getDestinationType() {
        return destinationType;
    }

    public String getDocumentTitle() {
        return documentTitle;
    }

    public String getFileIcon() {
        return fileIcon;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHeader() {
        return header;
    }

}
