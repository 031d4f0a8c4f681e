package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A draft comment with its mentions and reaction. Mentions has no default, so it stays null until
 * it is set or read from JSON.
 */
public class Draft implements Serializable {
    @SerializedName("comment")
    private String comment;
    @SerializedName("mentions")
    private ArrayList mentions;
    @SerializedName("reaction")
    private Reaction reaction;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setMentions(ArrayList mentions) {
        this.mentions = mentions;
    }

    public void setReaction(Reaction reaction) {
        this.reaction = reaction;
    }

    public String getComment() {
        return comment;
    }

    public ArrayList getMentions() {
        return mentions;
    }

    public Reaction getReaction() {
        return reaction;
    }

}
