/*
 * Holds the hashtag list. Here the null guard sits in the setter rather than the getter:
 * setHashtags stores an empty list for null. Gson writes the field directly and bypasses the
 * setter, so a JSON null can still make getHashtags return null.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Hashtag;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseHashtag extends BaseDto {

    //region ResponseHashtag - Private Variables

    @SerializedName("hashtags")
    private ArrayList<Hashtag> hashtags = new ArrayList<Hashtag>();

    //endregion

    //region ResponseHashtag - Getters & Setters

    public ArrayList getHashtags()
    {
        return hashtags;
    }

    public void setHashtags(ArrayList hashtags)
    {
        if(hashtags == null) {
            this.hashtags = new ArrayList<Hashtag>();
        } else {
            this.hashtags = hashtags;
        }
    }

    //endregion
}
