/*
 * Holds a record's id, title, image and content. Each value starts from a StringDecoder constant,
 * so keys missing from the response keep those values.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;
import strings.StringDecoder;

public class ResponseRecord {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("image")
    private String image;

    @SerializedName("content")
    private String content;

    public ResponseRecord() {
        this.id = StringDecoder.decode(-9120292413490475664L);
        this.title = StringDecoder.decode(-9120292417785442960L);
        this.image = StringDecoder.decode(-9120292422080410256L);
        this.content = StringDecoder.decode(-9120292426375377552L);
    }

    /**
     * Only content and title have getters; id and image are stored but never read in this class.
     */
    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
