/*
 * Wraps the "favourites" array as a list of Favourite entries. getFavourites replaces a null field
 * with a new empty list and keeps it, so callers always get the same non-null list.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Favourite;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseFavourites extends BaseDto {

    //region ResponseFavourites - Private Variables

    @SerializedName("favourites")
    private ArrayList<Favourite> favourites = new ArrayList<Favourite>();

    //endregion

    //region ResponseFavourites - Getters and Setters

    public ArrayList getFavourites() {
        if (favourites == null) {
            favourites = new ArrayList<Favourite>();
        }
        return favourites;
    }

    //endregion
}
