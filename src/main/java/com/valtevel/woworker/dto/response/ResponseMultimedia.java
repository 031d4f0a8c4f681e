/*
 * Holds one page of multimedia items plus the paging numbers from the "total_pages", "page" and
 * "per_page" keys.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseMultimedia extends BaseDto {

    @SerializedName("total_pages")
    private int totalPages;

    @SerializedName("page")
    private int page;

    @SerializedName("per_page")
    private int perPage;

    @SerializedName("multimedia_content")
    private ArrayList<Multimedia> multimedia;

    /**
     * Zero counts and an empty list are the values kept for any key the response leaves out.
     */
    public ResponseMultimedia(){

        this.totalPages = 0;
        this.page = 0;
        this.perPage = 0;
        this.multimedia = new ArrayList<>();

    }

    /**
     * Returned as a raw ArrayList, so callers cast each element to Multimedia.
     */
    public ArrayList getMultimedia() {
        return multimedia;
    }

    public int getPage() {
        return page;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
