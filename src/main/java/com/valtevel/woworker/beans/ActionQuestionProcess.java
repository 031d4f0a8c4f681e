/*
 * One answer option of a question as read from JSON, with an id, text, an image and an integer
 * correctness flag. The constructor's defaults remain for any key the JSON omits, and isCorrect
 * turns the stored integer into a boolean through AppUtils.isTypeOne.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

public class ActionQuestionProcess implements Serializable {

    @SerializedName("option_id")
    private String id;
    @SerializedName("text")
    private String text;
    @SerializedName("image")
    private String image;
    @SerializedName("is_correct")
    private int isCorrect;

    public ActionQuestionProcess() {
        super();
        id = StringDecoder.decode(-9120297146544435856L);
        text = StringDecoder.decode(-9120297150839403152L);
        image = StringDecoder.decode(-9120297155134370448L);
        isCorrect = 0;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public boolean isCorrect() {
        return AppUtils.isTypeOne(isCorrect);
    }
}
