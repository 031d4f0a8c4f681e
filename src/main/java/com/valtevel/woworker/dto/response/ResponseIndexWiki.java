/*
 * Holds id, name and image strings plus a list of Record entries. Only the records can be read.
 * The three strings start from StringDecoder defaults and are filled from JSON, but no getter
 * exposes them. getRecords replaces a null list with a stored empty one.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseIndexWiki extends BaseDto {
    //region ResponseIndexWiki - Private Variables

    @SerializedName("id")
    private String id = strings.StringDecoder.decode(-9120293104980210320L);

    @SerializedName("name")
    private String name = strings.StringDecoder.decode(-9120293109275177616L);

    @SerializedName("image")
    private String image = strings.StringDecoder.decode(-9120293113570144912L);


    @SerializedName("records")
    private ArrayList<Record> records = new ArrayList<Record>();

    //endregion

    //region ResponseIndexWiki - Getters & Setters

    public ArrayList getRecords() {
        if (records == null) {
            records = new ArrayList<Record>();
        }
        return records;
    }

    //endregion
}
