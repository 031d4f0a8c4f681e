package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One user in a comparison, with the days in matches. The list is empty rather than null when the
 * key is absent.
 */
public class Comparative implements Serializable {
    @SerializedName("email")
    private String email;
    /**
     * enabled and isAdmin are returned as raw ints, with no conversion to boolean.
     */
    @SerializedName("enabled")
    private int enabled;
    @SerializedName("image")
    private String image;
    @SerializedName("is_admin")
    private int isAdmin;
    @SerializedName("matches")
    private ArrayList<Comparative.ComparativeMatch> matches = new ArrayList<>();
    @SerializedName("name")
    private String name;
    @SerializedName("user_availability")
    private int userAvailability;

    public String getEmail() {
        return email;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getImage() {
        return image;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public ArrayList<Comparative.ComparativeMatch> getMatches() {
        return matches;
    }

    public String getName() {
        return name;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    /**
     * One day of the user's comparison: the date and what the user has on it.
     */
    public static class ComparativeMatch implements Serializable {
        @SerializedName("date")
        private String date;
        @SerializedName("info")
        private String info;
        @SerializedName("color")
        private String color;

        public String getDate() {
            return date;
        }

        public String getInfo() {
            return info;
        }

        /**
         * The colour the match day is drawn in.
         */
        public String getColor() {
            return color;
        }
    }

    /**
     * Declared after the nested class, but it is still a field of Comparative, not of
     * ComparativeMatch.
     */
    @SerializedName("request_status_id")
    private int requestStatusId;

    /**
     * The status of this user's request, matched against the status of the calendar's request
     * days.
     */
    public int getRequestStatusId() {
        return requestStatusId;
    }
}
