/*
 * Carries one page of a wall item's comments as Gson reads it: the comments, the total count, the
 * page size and a summary bean, exposed through getters.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.Summary;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseWallItemComments extends BaseDto {
    /**
     * Starts empty, so a response without the comments key still yields an empty list from
     * getComments.
     */
    @SerializedName("comments")
    private ArrayList<Comment> comments = new ArrayList<>();

    @SerializedName("total_comments")
    private int totalComments = 0;
    @SerializedName("page")
    private int page = 0;
    @SerializedName("per_page")
    private int perPage = 0;
    @SerializedName("summary")
    private Summary summary;

    public ArrayList getComments() {
        return comments;
    }

    public int getPerPage() {
        return perPage;
    }

    public int getTotalComments() {
        return totalComments;
    }


    public Summary getSummary() {
        return summary;
    }
}
