/*
 * Award record from JSON with voting counters, plus a wasVotedLocally flag that is not part of the
 * JSON. votes and totalVotes default to -1. isCompleted is true when both are still -1 or when the
 * two counts match, and isVotingRequired needs a non-negative vote count and a total other than
 * -1.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

public class Award implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    @SerializedName("date")
    private String date;
    @SerializedName("title")
    private String title;
    @SerializedName("value")
    private int value;
    @SerializedName("expiration_date")
    private String expirationDate;
    @SerializedName("voted")
    private int voted;
    @SerializedName("votes")
    private int votes;
    @SerializedName("total_votes")
    private int totalVotes;
    @SerializedName("assigned")
    private int assigned;
    @SerializedName("award_type")
    private AwardType awardType;

    public static final String KEY = StringDecoder.decode(-9120308588337312400L);

    // Not from json
    private boolean wasVotedLocally;

    public Award() {
        super();
        id = StringDecoder.decode(-9120308566862475920L);
        image = StringDecoder.decode(-9120308571157443216L);
        date = StringDecoder.decode(-9120308575452410512L);
        title = StringDecoder.decode(-9120308579747377808L);
        value = 0;
        expirationDate = StringDecoder.decode(-9120308584042345104L);
        voted = -1;
        votes = -1;
        totalVotes = -1;
        assigned = 0;
    }

    /**
     * Raises only the vote count, leaving voted and totalVotes alone: from the default -1, one
     * call gives 0, and with 2 of 3 votes, one call makes isCompleted true.
     */
    public void addVote() {
        votes++;
    }

    public AwardType getAwardType() {
        return awardType;
    }

    public String getDate() {
        return date;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalVotes() {
        return totalVotes;
    }

    public int getValue() {
        return value;
    }

    public int getVotes() {
        return votes;
    }

    public boolean isAssigned() {
        return AppUtils.isTypeOne(assigned);
    }

    /**
     * Example: votes 3 with totalVotes 3 is complete, both at -1 is complete, and votes -1 with
     * totalVotes 5 is not.
     */
    public boolean isCompleted() {
        return votes == totalVotes || (votes == -1 && totalVotes == -1);
    }

    public boolean isVoted() {
        return AppUtils.isTypeOne(voted);
    }

    /**
     * Example: votes 0 with totalVotes 5 requires voting; a vote count of -1 or a total of -1 does
     * not.
     */
    public boolean isVotingRequired() {
        // a non-negative vote count and a set total mean that the award requires votes from the users
        return votes >= 0 && totalVotes != -1;
    }

    public void setWasVotedLocally(boolean voted) {
        wasVotedLocally = voted;
    }

    public boolean wasVotedLocally() {
        return wasVotedLocally;
    }
}
