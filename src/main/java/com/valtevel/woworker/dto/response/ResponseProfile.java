/*
 * Holds a user's profile as received: identity and images, skills, competences, areas, contact
 * entries, follow counts, documents, cards, a score and many integer flags. The constructor gives
 * every field except externalContents and userInfoLogs a default, so keys the response omits keep
 * those defaults. Most flags are exposed as booleans by passing the integer to AppUtils.isTypeOne.
 * Most list getters recreate and store a list that was null. getMainUserInfo and hasUserInfo both
 * read the userInfo entries.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Competence;
import com.valtevel.woworker.beans.ObvoNix;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.ProfileCard;
import com.valtevel.woworker.beans.ScoreProfile;
import com.valtevel.woworker.beans.Skill;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.beans.UserInfoLog;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;
import strings.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseProfile extends BaseDto implements Serializable {

    @SerializedName("id")
    private String id;

    /**
     * guest and the other integer flags below are read through the is… accessors rather than
     * returned raw, except where a separate int getter exists.
     */
    @SerializedName("guest")
    private int guest;

    @SerializedName("name")
    private String name;

    @SerializedName("lastname")
    private String lastName;

    @SerializedName("image")
    private String image;

    @SerializedName("original_image")
    private String originalImage;

    @SerializedName("header")
    private String header;

    @SerializedName("skills")
    private ArrayList<Skill> skills;

    @SerializedName("competences")
    private ArrayList<Competence> competences;

    @SerializedName("areas")
    private ArrayList<String> areas;

    @SerializedName("user_info")
    private ArrayList<UserInfo> userInfo;

    /**
     * followsMe and follow are per-user flags; numFollowsMe and numFollow are the matching counts.
     */
    @SerializedName("follows_me")
    private int followsMe;

    @SerializedName("follow")
    private int follow;

    @SerializedName("num_follows_me")
    private int numFollowsMe;

    @SerializedName("num_follow")
    private int numFollow;

    @SerializedName("documents")
    private ArrayList<ObvoNix> documents;

    @SerializedName("disable_private_chat")
    private int disablePrivateChat;

    /**
     * Not set by the constructor; getExternalContents supplies and stores an empty list when this
     * is null.
     */
    @SerializedName("external_content")
    private ArrayList<ExternalContent> externalContents;

    @SerializedName("labor_enable")
    private int laborEnable;

    @SerializedName("convertibles_enabled")
    private int convertiblesEnabled;

    @SerializedName("has_assigned_awards")
    private int hasAssignedAwards;

    /**
     * The only flag with a setter, so a value changed through setSecurityPin is what isSecurityPin
     * later reads.
     */
    @SerializedName("security_pin")
    private int securityPin;

    @SerializedName("evaluated_enable")
    private int evaluatedEnable;

    @SerializedName("evaluator_enable")
    private int evaluatorEnable;

    @SerializedName("reviewer_enable")
    private int reviewerEnable;

    @SerializedName("cards")
    private ArrayList<ProfileCard> cards;

    /**
     * changeName and changePhoto start at 1, the only flags not to start at 0, so a response
     * without these keys leaves them at 1.
     */
    @SerializedName("can_change_name")
    private int changeName;

    @SerializedName("can_change_photo")
    private int changePhoto;

    @SerializedName("block_type")
    private int blockType;

    @SerializedName("blocked_me")
    private int blockedMe;

    @SerializedName("user_availability")
    private int userAvailability;

    /**
     * Not set by the constructor; getUserInfoLogs supplies and stores an empty list when this is
     * null.
     */
    @SerializedName("user_info_log")
    private ArrayList<UserInfoLog> userInfoLogs;

    @SerializedName("num_sign")
    private int numSign;

    @SerializedName("expenses")
    private int expenses;

    @SerializedName("user_has_mail")
    private int userHasMail;

    @SerializedName("preregistered")
    private int preregistered;

    @SerializedName("private_post_enable")
    private int privatePostEnable;

    /**
     * Starts as a new ScoreProfile, so getScore returns an object even when "score_detail" is
     * absent.
     */
    @SerializedName("score_detail")
    private ScoreProfile score;

    /**
     * Each string field starts from a StringDecoder constant, and every list except
     * externalContents and userInfoLogs starts empty. Later reads of keys that the response leaves
     * out return these defaults.
     */
    public ResponseProfile() {

        id = StringDecoder.decode(-9120292387720671888L);
        guest = 0;
        name = StringDecoder.decode(-9120292392015639184L);
        lastName = StringDecoder.decode(-9120292396310606480L);
        image = StringDecoder.decode(-9120292400605573776L);
        originalImage = StringDecoder.decode(-9120292404900541072L);
        header = StringDecoder.decode(-9120292409195508368L);

        skills = new ArrayList<>();
        competences = new ArrayList<>();
        areas = new ArrayList<>();
        userInfo = new ArrayList<>();

        followsMe = 0;
        follow = 0;
        numFollowsMe = 0;
        numFollow = 0;

        documents = new ArrayList<>();
        disablePrivateChat = 0;
        laborEnable = 0;
        convertiblesEnabled = 0;
        hasAssignedAwards = 0;
        securityPin = 0;
        evaluatedEnable = 0;
        evaluatorEnable = 0;
        reviewerEnable = 0;
        cards = new ArrayList<>();
        changeName = 1;
        changePhoto = 1;
        blockType = 0;
        blockedMe = 0;
        userAvailability = 0;
        numSign = 0;
        expenses = 0;
        userHasMail = 0;
        preregistered = 0;
        privatePostEnable = 0;
        score = new ScoreProfile();

    }

    /**
     * Each boolean accessor of this kind passes its raw integer to AppUtils.isTypeOne and returns
     * that result.
     */
    public boolean isBlockedMe() {
        return AppUtils.isTypeOne(blockedMe);
    }

    public boolean isConvertiblesEnabled() {
        return AppUtils.isTypeOne(convertiblesEnabled);
    }

    public boolean isDisablePrivateChat() {
        return AppUtils.isTypeOne(disablePrivateChat);
    }

    public boolean isEvaluatedEnable() {
        return AppUtils.isTypeOne(evaluatedEnable);
    }

    public boolean isEvaluatorEnable() {
        return AppUtils.isTypeOne(evaluatorEnable);
    }

    public boolean isFollow() {
        return AppUtils.isTypeOne(follow);
    }

    public boolean isFollowsMe() {
        return AppUtils.isTypeOne(followsMe);
    }

    public boolean isGuest() {
        return AppUtils.isTypeOne(guest);
    }

    public boolean isLaborEnable() {
        return AppUtils.isTypeOne(laborEnable);
    }

    public boolean isPreregistered() {
        return AppUtils.isTypeOne(preregistered);
    }

    /**
     * Compares with 1 directly instead of going through AppUtils.isTypeOne as the other flag
     * accessors do.
     */
    public boolean isPrivatePostEnable() {
        return privatePostEnable == 1;
    }

    public boolean isReviewerEnable() {
        return AppUtils.isTypeOne(reviewerEnable);
    }

    /**
     * Changes only this object's value; nothing here sends it back to the server.
     */
    public void setSecurityPin(final int securityPin) {
        this.securityPin = securityPin;
    }

    /**
     * Scans every entry and keeps the last one whose type is 10 or 11. For entries of types 11, 3
     * and 10, the type 10 entry is returned; with no match the result is null. It reads through
     * getUserInfo, so a null list also yields null.
     */
    public UserInfo getMainUserInfo() {

        UserInfo result = null;

        for (UserInfo item : getUserInfo()) {

            if (item.getType() == 10 || item.getType() == 11) {
                result = item;
            }

        }

        return result;

    }

    public boolean isChangeName() {
        return AppUtils.isTypeOne(changeName);
    }

    public boolean isChangePhoto() {
        return AppUtils.isTypeOne(changePhoto);
    }

    /**
     * Areas are plain strings here, not area objects; a null list is replaced with a stored empty
     * one.
     */
    public ArrayList getAreas() {

        if (areas == null) {
            areas = new ArrayList<>();
        }

        return areas;
    }

    /**
     * Returned as the raw integer with no boolean form; it defaults to 0.
     */
    public int getBlockType() {
        return blockType;
    }

    /**
     * Unlike most other list getters, this one is typed, so callers get ProfileCard elements
     * without a cast.
     */
    public ArrayList<ProfileCard> getCards() {
        return cards;
    }

    public ArrayList getCompetences() {

        if (competences == null) {
            competences = new ArrayList<>();
        }

        return competences;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    /**
     * Raw integer counterpart of isDisablePrivateChat, for callers that need the value itself.
     */
    public int getDisablePrivateChat() {
        return disablePrivateChat;
    }

    public ArrayList getDocuments() {
        return documents;
    }

    /**
     * The guard matters here because the constructor never sets this list.
     */
    public ArrayList getExternalContents() {
        if (externalContents == null) {
            externalContents = new ArrayList<>();
        }
        return externalContents;
    }

    public String getHeader() {
        return header;
    }

    public String getImage() {
        return image;
    }

    public String getLastName() {
        return lastName;
    }

    public int getNumFollow() {
        return numFollow;
    }

    public int getNumFollowsMe() {
        return numFollowsMe;
    }

    public int getNumSign() {
        return numSign;
    }

    public String getOriginalImage() {
        return originalImage;
    }

    public ScoreProfile getScore() {
        return score;
    }

    public ArrayList getSkills() {

        if (skills == null) {
            skills = new ArrayList<>();
        }

        return skills;
    }

    /**
     * When the field is null, this returns a new empty list on each call without storing it, so
     * the field stays null and items added to the returned list are not kept.
     */
    public ArrayList<UserInfo> getUserInfo() {

        if(userInfo == null){
            return new ArrayList<UserInfo>();
        }
        return userInfo;

    }

    /**
     * The guard matters here because the constructor never sets this list.
     */
    public ArrayList getUserInfoLogs() {

        if (userInfoLogs == null) {
            userInfoLogs = new ArrayList<>();
        }

        return userInfoLogs;

    }

    public boolean isHasAssignedAwards() {
        return AppUtils.isTypeOne(hasAssignedAwards);
    }

    public boolean isExpenses() {
        return AppUtils.isTypeOne(expenses);
    }

    public boolean isUserHasMail() {
        return AppUtils.isTypeOne(userHasMail);
    }

    public boolean isSecurityPin() {
        return AppUtils.isTypeOne(securityPin);
    }

    /**
     * True when the userInfo list holds at least one entry; it reads the field itself, not
     * getUserInfo.
     */
    public boolean hasUserInfo() {
        return userInfo.size() != 0;
    }

}
