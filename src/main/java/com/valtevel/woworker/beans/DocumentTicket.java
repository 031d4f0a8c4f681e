package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A document with a name, file name and URL. Confidential is the raw number from the server.
 */
public class DocumentTicket implements Serializable {
    @SerializedName("security_pin")
    private String securityPin;
    @SerializedName("confidential")
    private int confidential;
    @SerializedName("filename")
    private String filename;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;

    /**
     * This no-argument constructor is kept for Gson alongside the three-argument one.
     */
    public DocumentTicket() {
    }

    /**
     * This constructor leaves confidential at 0 and the security pin null until they are set.
     */
    public DocumentTicket(String name, String filename, String url) {
        this.name = name;
        this.filename = filename;
        this.url = url;
    }

    public void setSecurityPin(String securityPin) {
        this.securityPin = securityPin;
    }

    public int getConfidential() {
        return confidential;
    }

    public String getFilename() {
        return filename;
    }

    public String getName() {
        return name;
    }

    public String getSecurityPin() {
        return securityPin;
    }

    public String getUrl() {
        return url;
    }

}
