/*
 * Holds the full record of one evaluation period read by Gson: comments with their dates, reviewer
 * data, scores, links and a list of PeriodBlock entries taken from the blocks key. Most members
 * only read or write a field. The getters ending in Date parse the stored strings with
 * DateUtils.parse and a decoded pattern. findPeriodBlockById searches the block list.
 * getEvaluatorNotes and getPeriodBlocks replace empty or null values with a fallback, and
 * hasReviewer works out whether there is a reviewer from reviewerId alone.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import app.util.DateUtils;

import android.text.TextUtils;

import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class UserPeriodComplete extends BaseDto implements Serializable {

    /**
     * Static final and decoded once when the class is initialised. Other code can use it as a
     * shared constant.
     */
    public static final String KEY = StringDecoder.decode(
            -9120306488098304656L);

    /**
     * Starts at 0, unlike the -1 in UserPeriod, so here a missing id looks the same as an id of 0.
     */
    @SerializedName("id")
    private int id = 0;

    @SerializedName("title")
    private String title = StringDecoder.decode(
            -9120306191745561232L);

    @SerializedName("evaluation_id")
    private int evaluationId = 0;

    @SerializedName("evaluation_title")
    private String evaluationTitle = StringDecoder.decode(
            -9120306196040528528L);

    @SerializedName("evaluator_name")
    private String evaluatorName = StringDecoder.decode(
            -9120306200335495824L);

    /**
     * Stored as an int, while UserPeriod keeps the same key as a String.
     */
    @SerializedName("evaluated_id")
    private int evaluatedId = 0;

    @SerializedName("evaluated_name")
    private String evaluatedName = StringDecoder.decode(
            -9120306204630463120L);

    @SerializedName("evaluated_image")
    private String evaluatedImage = StringDecoder.decode(
            -9120306208925430416L);

    @SerializedName("date_start_objectives")
    private String dateStartObjectives = StringDecoder.decode(
            -9120306213220397712L);

    @SerializedName("date_finish_objectives")
    private String dateFinishObjectives = StringDecoder.decode(
            -9120306217515365008L);

    @SerializedName("date_start_result")
    private String dateStartResult = StringDecoder.decode(
            -9120306221810332304L);

    @SerializedName("date_finish_result")
    private String dateFinishResult = StringDecoder.decode(
            -9120306226105299600L);

    @SerializedName("evaluator_comment")
    private String evaluatorComment = StringDecoder.decode(
            -9120306230400266896L);

    @SerializedName("evaluated_comment")
    private String evaluatedComment = StringDecoder.decode(
            -9120306234695234192L);

    @SerializedName("reviewer_comment")
    private String reviewerComment = StringDecoder.decode(
            -9120306238990201488L);

    @SerializedName("date_evaluator_comment")
    private String dateEvaluatorComment = StringDecoder.decode(
            -9120306243285168784L);

    @SerializedName("date_evaluated_comment")
    private String dateEvaluatedComment = StringDecoder.decode(
            -9120306247580136080L);

    @SerializedName("date_reviewer_comment")
    private String dateReviewerComment = StringDecoder.decode(
            -9120306251875103376L);

    @SerializedName("state")
    private int state = 0;

    /**
     * Both scores are kept as strings. Any arithmetic or comparison needs parsing first, and
     * nothing in this class converts them.
     */
    @SerializedName("score")
    private String score = StringDecoder.decode(
            -9120306256170070672L);

    @SerializedName("max_score")
    private String maxScore = StringDecoder.decode(
            -9120306260465037968L);

    /**
     * Exposed only as the raw int through getAskEvaluated. No boolean helper exists for it here.
     */
    @SerializedName("ask_evaluated")
    private int askEvaluated = 0;

    @SerializedName("help_document_url")
    private String helpDocumentUrl = StringDecoder.decode(
            -9120306264760005264L);

    @SerializedName("report_url")
    private String reportUrl = StringDecoder.decode(
            -9120306269054972560L);

    @SerializedName("date_review")
    private String dateReview = StringDecoder.decode(
            -9120306273349939856L);

    /**
     * hasReviewer tests only this field. A null or empty id means no reviewer, whatever
     * reviewerName holds.
     */
    @SerializedName("reviewer_id")
    private String reviewerId = StringDecoder.decode(
            -9120306277644907152L);

    @SerializedName("reviewer_name")
    private String reviewerName = StringDecoder.decode(
            -9120306281939874448L);

    @SerializedName("document_dpt")
    private String documentDpt = StringDecoder.decode(
            -9120306286234841744L);

    /**
     * Read through getEvaluatorNotes, which replaces a null or empty value with a decoded
     * fallback.
     */
    @SerializedName("evaluator_notes")
    private String evaluatorNotes = StringDecoder.decode(
            -9120306290529809040L);

    /**
     * Starts as an empty list, but setPeriodBlocks can store null. getPeriodBlocks guards against
     * that, while findPeriodBlockById iterates the field itself.
     */
    @SerializedName("blocks")
    private ArrayList<PeriodBlock> periodBlocks = new ArrayList<>();


    /**
     * Linear scan in list order that returns the first block whose getId equals id, or null if
     * none matches. If ids repeat, only the earliest match is ever returned, and the cost grows
     * with the number of blocks.
     */
    public PeriodBlock findPeriodBlockById(int id) {
        for (PeriodBlock block : periodBlocks) {
            if (block.getId() == id) {
                return block;
            }
        }
        return null;
    }


    public int getAskEvaluated() {
        return askEvaluated;
    }


    public String getDateEvaluatedComment() {
        return dateEvaluatedComment;
    }


    public String getDateEvaluatorComment() {
        return dateEvaluatorComment;
    }


    public String getDateFinishObjectives() {
        return dateFinishObjectives;
    }


    /**
     * Parses the stored string again on every call, since no Date is cached. What comes back for
     * an unparsable string is decided inside DateUtils.parse.
     */
    public Date getDateFinishObjectivesDate() {
        return DateUtils.parse(
                dateFinishObjectives, StringDecoder.decode(
                        -9120306342069416592L));
    }


    public String getDateFinishResult() {
        return dateFinishResult;
    }


    /**
     * Each of the four Date getters decodes its own pattern constant, so a change of date format
     * means editing all four.
     */
    public Date getDateFinishResultDate() {
        return DateUtils.parse(dateFinishResult, StringDecoder.decode(
                -9120306436558697104L));
    }


    public String getDateReview() {
        return dateReview;
    }


    public String getDateReviewerComment() {
        return dateReviewerComment;
    }


    public String getDateStartObjectives() {
        return dateStartObjectives;
    }


    public Date getDateStartObjectivesDate() {
        return DateUtils.parse(dateStartObjectives, StringDecoder.decode(
                -9120306294824776336L));
    }


    public String getDateStartResult() {
        return dateStartResult;
    }


    public Date getDateStartResultDate() {
        return DateUtils.parse(
                dateStartResult, StringDecoder.decode(
                        -9120306389314056848L));
    }


    public String getDocumentDpt() {
        return documentDpt;
    }


    public String getEvaluatedComment() {
        return evaluatedComment;
    }


    public int getEvaluatedId() {
        return evaluatedId;
    }


    public String getEvaluatedImage() {
        return evaluatedImage;
    }


    public String getEvaluatedName() {
        return evaluatedName;
    }


    public int getEvaluationId() {
        return evaluationId;
    }


    public String getEvaluationTitle() {
        return evaluationTitle;
    }


    public String getEvaluatorComment() {
        return evaluatorComment;
    }


    public String getEvaluatorName() {
        return evaluatorName;
    }


    /**
     * TextUtils.isEmpty counts both null and a zero-length string as empty, so either one returns
     * the decoded fallback. Any other value is returned unchanged, even if it is only whitespace.
     */
    public String getEvaluatorNotes() {
        if (TextUtils.isEmpty(evaluatorNotes)) {
            return StringDecoder.decode(
                    -9120306483803337360L);
        }

        return evaluatorNotes;
    }


    public String getHelpDocumentUrl() {
        return helpDocumentUrl;
    }


    public int getId() {
        return id;
    }


    public String getMaxScore() {
        return maxScore;
    }


    /**
     * Replaces a null list with a new empty one and keeps it in the field. Items a caller adds to
     * the returned list are therefore seen by later calls and by findPeriodBlockById.
     */
    public ArrayList<PeriodBlock> getPeriodBlocks() {
        if (periodBlocks == null) {
            periodBlocks = new ArrayList<>();
        }

        return periodBlocks;
    }


    public String getReportUrl() {
        return reportUrl;
    }


    public String getReviewerComment() {
        return reviewerComment;
    }


    public String getReviewerId() {
        return reviewerId;
    }


    public String getReviewerName() {
        return reviewerName;
    }


    public String getScore() {
        return score;
    }


    public int getState() {
        return state;
    }


    public String getTitle() {
        return title;
    }


    /**
     * True when reviewerId is neither null nor zero-length. An id of "12" gives true, and so does
     * " ", because whitespace is not trimmed.
     */
    public boolean hasReviewer() {
        return !TextUtils.isEmpty(getReviewerId());
    }


    public void setAskEvaluated(int askEvaluated) {
        this.askEvaluated = askEvaluated;
    }


    public void setDateEvaluatedComment(String dateEvaluatedComment) {
        this.dateEvaluatedComment = dateEvaluatedComment;
    }


    public void setDateEvaluatorComment(String dateEvaluatorComment) {
        this.dateEvaluatorComment = dateEvaluatorComment;
    }


    public void setDateFinishObjectives(String dateFinishObjectives) {
        this.dateFinishObjectives = dateFinishObjectives;
    }


    public void setDateFinishResult(String dateFinishResult) {
        this.dateFinishResult = dateFinishResult;
    }


    public void setDateReview(String dateReview) {
        this.dateReview = dateReview;
    }


    public void setDateReviewerComment(String dateReviewerComment) {
        this.dateReviewerComment = dateReviewerComment;
    }


    public void setDateStartObjectives(String dateStartObjectives) {
        this.dateStartObjectives = dateStartObjectives;
    }


    public void setDateStartResult(String dateStartResult) {
        this.dateStartResult = dateStartResult;
    }


    public void setDocumentDpt(String documentDpt) {
        this.documentDpt = documentDpt;
    }


    public void setEvaluatedComment(String evaluatedComment) {
        this.evaluatedComment = evaluatedComment;
    }


    public void setEvaluatedId(int evaluatedId) {
        this.evaluatedId = evaluatedId;
    }


    public void setEvaluatedImage(String evaluatedImage) {
        this.evaluatedImage = evaluatedImage;
    }


    public void setEvaluatedName(String evaluatedName) {
        this.evaluatedName = evaluatedName;
    }


    public void setEvaluationId(int evaluationId) {
        this.evaluationId = evaluationId;
    }


    public void setEvaluationTitle(String evaluationTitle) {
        this.evaluationTitle = evaluationTitle;
    }


    public void setEvaluatorComment(String evaluatorComment) {
        this.evaluatorComment = evaluatorComment;
    }


    public void setEvaluatorName(String evaluatorName) {
        this.evaluatorName = evaluatorName;
    }


    public void setEvaluatorNotes(String evaluatorNotes) {
        this.evaluatorNotes = evaluatorNotes;
    }


    public void setHelpDocumentUrl(String helpDocumentUrl) {
        this.helpDocumentUrl = helpDocumentUrl;
    }


    public void setId(int id) {
        this.id = id;
    }


    public void setMaxScore(String maxScore) {
        this.maxScore = maxScore;
    }


    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show up
     * here.
     */
    public void setPeriodBlocks(ArrayList<PeriodBlock> periodBlocks) {
        this.periodBlocks = periodBlocks;
    }


    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }


    public void setReviewerComment(String reviewerComment) {
        this.reviewerComment = reviewerComment;
    }


    public void setReviewerId(String reviewerId) {
        this.reviewerId = reviewerId;
    }


    public void setReviewerName(String reviewerName) {
        this.reviewerName = reviewerName;
    }


    public void setScore(String score) {
        this.score = score;
    }


    public void setState(int state) {
        this.state = state;
    }


    public void setTitle(String title) {
        this.title = title;
    }
}
