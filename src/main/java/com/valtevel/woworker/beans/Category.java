package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable {
    /**
     * Sent as an int. isCreateEnabled treats only the value 1 as true, so 0, 2 or -1 all read as
     * false.
     */
    @SerializedName("create_enabled")
    private int createEnabled;
    @SerializedName("help_msg")
    private String helpMsg;
    /**
     * The id is a string. Company and CompanyArea key, look up and compare categories by this
     * value.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    /**
     * Sent as an int. isInteractiveEnabled treats only 1 as true. CompanyArea.getCategoryPosition
     * uses it to skip non-interactive categories.
     */
    @SerializedName("interactive_enabled")
    private int interactiveEnabled;
    @SerializedName("name")
    private String name;
    /**
     * Company and CompanyArea group and search categories by this int, testing 5, 8 and 9 in their
     * helpers.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("anonymity_type")
    private int anonymityType;
    @SerializedName("category_informative")
    private int categoryInformative;
    @SerializedName("external_id")
    private String externalId;
    @SerializedName("fullscreen_position")
    private int fullscreenPosition;
    @SerializedName("gallery")
    private int gallery;
    @SerializedName("mailbox_procedure")
    private String mailboxProcedure;
    @SerializedName("mailbox_target")
    private String mailboxTarget;
    @SerializedName("parent_id")
    private String parentId;
    @SerializedName("url")
    private String url;
    /**
     * Unlike create_enabled and interactive_enabled, these flags arrive as JSON booleans.
     */
    @SerializedName("allow_rotation")
    private boolean allowRotation;
    @SerializedName("comments_enabled")
    private boolean commentsEnabled;
    @SerializedName("open_in_browser")
    private boolean openInBrowser;
    @SerializedName("reactions_enabled")
    private boolean reactionsEnabled;

    public void setCreateEnabled(int createEnabled) {
        this.createEnabled = createEnabled;
    }

    public void setHelpMsg(String helpMsg) {
        this.helpMsg = helpMsg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInteractiveEnabled(int interactiveEnabled) {
        this.interactiveEnabled = interactiveEnabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAnonymityType() {
        return anonymityType;
    }

    public int getCategoryInformative() {
        return categoryInformative;
    }

    public String getExternalId() {
        return externalId;
    }

    public int getFullscreenPosition() {
        return fullscreenPosition;
    }

    public int getGallery() {
        return gallery;
    }

    public String getHelpMsg() {
        return helpMsg;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getMailboxProcedure() {
        return mailboxProcedure;
    }

    public String getMailboxTarget() {
        return mailboxTarget;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAllowRotation() {
        return allowRotation;
    }

    public boolean isCommentsEnabled() {
        return commentsEnabled;
    }

    public boolean isCreateEnabled() {
        return createEnabled == 1;
    }

    public boolean isInteractiveEnabled() {
        return interactiveEnabled == 1;
    }

    public boolean isOpenInBrowser() {
        return openInBrowser;
    }

    public boolean isReactionsEnabled() {
        return reactionsEnabled;
    }

    /**
     * Declared after the methods, but Gson still maps it from create_restriction like any other
     * field.
     */
    @SerializedName("create_restriction")
    private int createRestriction;

    public int getCreateRestriction() {
        return createRestriction;
    }
}
