/*
 * Gson fills this object with the user's surveys, posts, private posts, processes, legal texts and
 * working-hours status, plus flags and messages about password expiry, organization disconnection,
 * highlighting and the summary. The list getters put an empty list in place of a null field before
 * returning it. getLegalTexts and getLegals share the legalText list, getPosts and getStories
 * share posts, and getPrivatePosts and getNews share privatePosts, so a change made through one
 * getter shows through its pair.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.beans.WhatsupStory;
import com.valtevel.woworker.beans.WhatsupSurvey;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseWhatsup extends BaseDto implements Serializable {

    /**
     * The tag text comes from StringDecoder.decode applied to a numeric constant when the class is
     * initialized.
     */
    public static final String TAG = strings.StringDecoder.decode(-9120292546634461840L);

    @SerializedName("surveys")
    ArrayList<WhatsupSurvey> surveys;
    @SerializedName("posts")
    ArrayList<WhatsupStory> posts;
    @SerializedName("private_posts")
    ArrayList<WhatsupStory> privatePosts;
    @SerializedName("processes")
    ArrayList<com.valtevel.woworker.beans.Process> processes;
    /**
     * Stays 0 when the key is absent, and getPasswordExpired returns the raw int for the caller to
     * interpret.
     */
    @SerializedName("password_expired")
    int passwordExpired = 0;
    /**
     * This decoded default remains when the JSON lacks password_expired_msg, and a JSON value
     * replaces it.
     */
    @SerializedName("password_expired_msg")
    String passwordExpiredMessage = strings.StringDecoder.decode(-9120292533749559952L);
    /**
     * Read only through AppUtils.isTypeOne in isOrganizationDisconnected, which turns the int into
     * the boolean that callers see.
     */
    @SerializedName("organization_disconnection")
    int organizationDisconnection = 0;
    @SerializedName("organization_disconnection_msg")
    String organizationDisconnectionMsg = strings.StringDecoder.decode(-9120292538044527248L);
    /**
     * Null when the key is absent, because getWorkingHoursStatus does not replace it.
     * setWorkingHoursStatus lets callers put in another status.
     */
    @SerializedName("working_hours_status")
    ResponseWorkingHoursStatus workingHoursStatus;
    @SerializedName("legal_texts")
    ArrayList<Legal> legalText;
    @SerializedName("legal_texts_final_msg")
    String legalTextsFinalMsg = strings.StringDecoder.decode(-9120292542339494544L);

    public ResponseWhatsup() {
    }

    public ArrayList getLegalTexts() {
        if (legalText == null) {
            legalText = new ArrayList<>();
        }
        return legalText;
    }

    public String getLegalTextsFinalMsg() {
        return legalTextsFinalMsg;
    }

    public String getOrganizationDisconnectionMsg() {
        return organizationDisconnectionMsg;
    }

    public int getPasswordExpired() {
        return passwordExpired;
    }

    public String getPasswordExpiredMessage() {
        return passwordExpiredMessage;
    }

    public ArrayList getPosts() {
        if (posts == null) {
            posts = new ArrayList<>();
        }
        return posts;
    }

    public ArrayList getPrivatePosts() {
        if (privatePosts == null) {
            privatePosts = new ArrayList<>();
        }
        return privatePosts;
    }

    public ArrayList getProcesses() {
        if (processes == null) {
            processes = new ArrayList<>();
        }
        return processes;
    }

    public ArrayList<WhatsupSurvey> getSurveys() {
        if (surveys == null) {
            surveys = new ArrayList<>();
        }
        return surveys;
    }

    public ResponseWorkingHoursStatus getWorkingHoursStatus() {
        return workingHoursStatus;
    }

    public boolean isOrganizationDisconnected() {
        return AppUtils.isTypeOne(organizationDisconnection);
    }

    public void setWorkingHoursStatus(ResponseWorkingHoursStatus workingHoursStatus) {
        this.workingHoursStatus = workingHoursStatus;
    }

    @SerializedName("highlight_mode")
    int highlightMode = 0;

    @SerializedName("highlight_text")
    String highlightText;

    /**
     * Like organizationDisconnection, this int reaches callers only as a boolean, through
     * AppUtils.isTypeOne in isSummaryVisible.
     */
    @SerializedName("summary_visible")
    int summaryVisible = 0;

    /**
     * A plain string here, unlike the Summary bean in the comment responses.
     */
    @SerializedName("summary")
    String summary;

    public ArrayList<Legal> getLegals() {
        if (legalText == null) {
            legalText = new ArrayList<>();
        }
        return legalText;
    }

    /**
     * The posts the user still has to read.
     */
    public ArrayList<WhatsupStory> getStories() {
        if (posts == null) {
            posts = new ArrayList<>();
        }
        return posts;
    }

    /**
     * The news: the posts of the user's private walls.
     */
    public ArrayList<WhatsupStory> getNews() {
        if (privatePosts == null) {
            privatePosts = new ArrayList<>();
        }
        return privatePosts;
    }

    public int getHighlightMode() {
        return highlightMode;
    }

    public String getHighlightText() {
        return highlightText;
    }

    public boolean isSummaryVisible() {
        return AppUtils.isTypeOne(summaryVisible);
    }

    public String getSummary() {
        return summary;
    }
}
