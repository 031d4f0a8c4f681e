package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A colleague as the server describes them. Only id and the two name parts can be set here; every
 * other field comes from the JSON.
 */
public class Coworker implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("name")
    private String name;
    /**
     * Both lists start empty, so a coworker without these keys reads as having none.
     */
    @SerializedName("areas")
    private ArrayList<CompanyArea> areas = new ArrayList<>();
    /**
     * Block type and user availability are kept as the raw numbers the server sends.
     */
    @SerializedName("block_type")
    private int blockType;
    /**
     * The complete name is read separately from name and last_name. Setting those two fields does
     * not change it.
     */
    @SerializedName("complete_name")
    private String completeName;
    @SerializedName("delegations")
    private String delegations;
    @SerializedName("image")
    private String image;
    @SerializedName("number_publications")
    private int numberPublications;
    @SerializedName("user_availability")
    private int userAvailability;
    @SerializedName("user_info")
    private ArrayList<UserInfo> userInfo = new ArrayList<>();
    @SerializedName("admin")
    private boolean admin;
    @SerializedName("follow")
    private boolean follow;
    @SerializedName("follows_me")
    private boolean followsMe;
    @SerializedName("guest")
    private boolean guest;
    @SerializedName("in_videocall")
    private boolean inVideocall;
    @SerializedName("preregistered")
    private boolean preregistered;

    public void setId(String id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<CompanyArea> getAreas() {
        return areas;
    }

    public int getBlockType() {
        return blockType;
    }

    public String getCompleteName() {
        return completeName;
    }

    public String getDelegations() {
        return delegations;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    public int getNumberPublications() {
        return numberPublications;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public ArrayList<UserInfo> getUserInfo() {
        return userInfo;
    }

    public boolean isAdmin() {
        return admin;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isFollowsMe() {
        return followsMe;
    }

    public boolean isGuest() {
        return guest;
    }

    public boolean isInVideocall() {
        return inVideocall;
    }

    public boolean isPreregistered() {
        return preregistered;
    }

    /**
     * This also checks for null, because an explicit JSON null replaces the default empty list.
     */
    public boolean hasUserInfo() {
        return userInfo != null && !userInfo.isEmpty();
    }
}
