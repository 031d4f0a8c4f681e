package com.valtevel.woworker.dto.response;

import K4.c_2;

import com.valtevel.woworker.beans.Favourite;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

/**
 * Favourites list response.
 */
public class ResponseFavourites extends BaseDto {

    //region ResponseFavourites - Private Variables

    @c_2("favourites")
    private ArrayList<Favourite> favourites = new ArrayList<Favourite>();

    //endregion

    //region ResponseFavourites - Getters and Setters

    public ArrayList getFavourites() {
        // Never returns null.
        if (favourites == null) {
            favourites = new ArrayList<Favourite>();
        }
        return favourites;
    }

    //endregion
}
