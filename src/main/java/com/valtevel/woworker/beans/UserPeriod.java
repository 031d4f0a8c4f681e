/*
 * Holds one evaluation-period record that Gson reads from JSON. String fields start from
 * StringDecoder.decode and int fields from literals, so a key missing from the JSON leaves that
 * starting value in place. The getters and setters read and write the fields directly.
 * getStateName is the only member with logic: it turns the numeric state into a label through a
 * fixed switch and LanguageManager.translate.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import app.util.LanguageManager;

import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;

/**
 * Data holder for one evaluation period of a user; fields are filled by the mapper from the JSON
 * keys named in each SerializedName annotation.
 */
public class UserPeriod extends BaseDto implements Serializable {

    /**
     * Static final, so it is decoded once when the class is first initialised and then shared by
     * every caller.
     */
    public static final String KEY = StringDecoder.decode(
            -9120307583314965136L);

    /**
     * Starts at -1 rather than 0, so a record whose JSON had no id can be told apart from one
     * whose id really is 0.
     */
    @SerializedName("id")
    private int id = -1;

    @SerializedName("title")
    private String title = StringDecoder.decode(
            -9120306913300066960L);

    @SerializedName("evaluator_name")
    private String evaluatorName = StringDecoder.decode(
            -9120306917595034256L);

    /**
     * Stored as a String here, while UserPeriodComplete stores the same evaluated_id key as an
     * int, so values from the two classes must be converted before they are compared.
     */
    @SerializedName("evaluated_id")
    private String evaluatedId = StringDecoder.decode(
            -9120306921890001552L);

    @SerializedName("evaluated_name")
    private String evaluatedName = StringDecoder.decode(
            -9120306926184968848L);

    @SerializedName("evaluated_image")
    private String evaluatedImage = StringDecoder.decode(
            -9120306930479936144L);

    @SerializedName("date_start_objectives")
    private String dateStartObjectives = StringDecoder.decode(
            -9120306934774903440L);

    @SerializedName("date_finish_objectives")
    private String dateFinishObjectives = StringDecoder.decode(
            -9120306939069870736L);

    @SerializedName("date_start_result")
    private String dateStartResult = StringDecoder.decode(
            -9120306943364838032L);

    @SerializedName("date_finish_result")
    private String dateFinishResult = StringDecoder.decode(
            -9120306947659805328L);

    @SerializedName("unfinished_evaluations")
    private int unfinishedEvaluations = 0;

    /**
     * Numeric code read by getStateName. Values 0 through 9 have their own labels and any other
     * value falls to the default branch.
     */
    @SerializedName("state")
    private int state = 0;


    /**
     * The date getters return the raw JSON strings. Unlike UserPeriodComplete, this class has no
     * parsed Date variants.
     */
    public String getDateFinishObjectives() {
        return dateFinishObjectives;
    }


    public String getDateFinishResult() {
        return dateFinishResult;
    }


    public String getDateStartObjectives() {
        return dateStartObjectives;
    }


    public String getDateStartResult() {
        return dateStartResult;
    }


    public String getEvaluatedId() {
        return evaluatedId;
    }


    public String getEvaluatedImage() {
        return evaluatedImage;
    }


    public String getEvaluatedName() {
        return evaluatedName;
    }


    public String getEvaluatorName() {
        return evaluatorName;
    }


    public int getId() {
        return id;
    }


    public int getState() {
        return state;
    }


    /**
     * Each case from 0 to 9 decodes its own constant and passes it through
     * LanguageManager.translate. A state of 3 gives the translated text of the fourth constant,
     * and a state of 10 or -1 reaches the default branch. A new state code needs its own case
     * here, or it shows the default text.
     */
    public String getStateName() {
        switch (state) {
            case 0: return LanguageManager.translate(StringDecoder.decode(
                    -9120306951954772624L));
            case 1: return LanguageManager.translate(StringDecoder.decode(
                    -9120306986314510992L));
            case 2: return LanguageManager.translate(StringDecoder.decode(
                    -9120307059328955024L));
            case 3: return LanguageManager.translate(StringDecoder.decode(
                    -9120307140933333648L));
            case 4: return LanguageManager.translate(StringDecoder.decode(
                    -9120307222537712272L));
            case 5: return LanguageManager.translate(StringDecoder.decode(
                    -9120307261192417936L));
            case 6: return LanguageManager.translate(StringDecoder.decode(
                    -9120307304142090896L));
            case 7: return LanguageManager.translate(StringDecoder.decode(
                    -9120307334206861968L));
            case 8: return LanguageManager.translate(StringDecoder.decode(
                    -9120307398631371408L));
            case 9: return LanguageManager.translate(StringDecoder.decode(
                    -9120307488825684624L));
            // Unlike the numbered cases, this result is returned without going through
            // LanguageManager.translate.
            default: return StringDecoder.decode(
                    -9120307579019997840L);
        }
    }


    public String getTitle() {
        return title;
    }


    public int getUnfinishedEvaluations() {
        return unfinishedEvaluations;
    }


    /**
     * The setters store the value exactly as given, with no null or format check. Dates stay as
     * strings and are never parsed in this class.
     */
    public void setDateFinishObjectives(String dateFinishObjectives) {
        this.dateFinishObjectives = dateFinishObjectives;
    }


    public void setDateFinishResult(String dateFinishResult) {
        this.dateFinishResult = dateFinishResult;
    }


    public void setDateStartObjectives(String dateStartObjectives) {
        this.dateStartObjectives = dateStartObjectives;
    }


    public void setDateStartResult(String dateStartResult) {
        this.dateStartResult = dateStartResult;
    }


    public void setEvaluatedId(String evaluatedId) {
        this.evaluatedId = evaluatedId;
    }


    public void setEvaluatedImage(String evaluatedImage) {
        this.evaluatedImage = evaluatedImage;
    }


    public void setEvaluatedName(String evaluatedName) {
        this.evaluatedName = evaluatedName;
    }


    public void setEvaluatorName(String evaluatorName) {
        this.evaluatorName = evaluatorName;
    }


    public void setId(int id) {
        this.id = id;
    }


    public void setState(int state) {
        this.state = state;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public void setUnfinishedEvaluations(int unfinishedEvaluations) {
        this.unfinishedEvaluations = unfinishedEvaluations;
    }
}
