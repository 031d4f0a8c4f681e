package com.valtevel.woworker.dto.response;

import K4.c_2;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

/**
 * Response for a page of wall-item comments, holding the comments along with the total and paging
 * values sent by the server.
 */
public class ResponseWallItemComments extends BaseDto {
    @c_2("comments")
    private ArrayList<Comment> comments = new ArrayList<>();

    @c_2("total_comments")
    private int totalComments = 0;
    @c_2("page")
    private int page = 0;
    @c_2("per_page")
    private int perPage = 0;

    public ArrayList getComments() {
        // This may return null if the payload set comments to null, because no empty-list fallback
        // is applied here.
        return comments;
    }

    public int getPerPage() {
        return perPage;
    }

    public int getTotalComments() {
        return totalComments;
    }


}
