/*
 * Gson reads the wikis key into a list of Category beans, and getWikis returns that list.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

/**
 * Data Transfer Object de la respuesta del servicio wiki.
 */
public class ResponseWiki extends BaseDto {

    @SerializedName("wikis")
    private ArrayList<Category> wikis = new ArrayList<>();

    /**
     * A JSON null would leave the field null, so the getter puts an empty list there first.
     */
    public ArrayList getWikis() {
        if (this.wikis == null) {
            this.wikis = new ArrayList<>();
        }
        return wikis;
    }
}
