package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Legal implements Serializable {
    /**
     * Stored as a number. isAccepted is true only for 1, so 0, 2 or any other value reads as not
     * accepted.
     */
    @SerializedName("accepted")
    private int accepted;
    @SerializedName("document_title")
    private String documentTitle;
    @SerializedName("document_url")
    private String documentUrl;
    @SerializedName("id")
    private String id;
    @SerializedName("question")
    private String question;
    @SerializedName("question_negative")
    private String questionNegative;
    @SerializedName("response_date")
    private String responseDate;
    @SerializedName("text")
    private String text;
    @SerializedName("title")
    private String title;
    @SerializedName("mandatory")
    private boolean mandatory;

    /**
     * Pass 1 to make isAccepted true. Any other value makes it false.
     */
    public void setAccepted(int accepted) {
        this.accepted = accepted;
    }

    public String getDocumentTitle() {
        return documentTitle;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionNegative() {
        return questionNegative;
    }

    public String getResponseDate() {
        return responseDate;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAccepted() {
        return accepted == 1;
    }

    public boolean isMandatory() {
        return mandatory;
    }

}
