package com.valtevel.woworker.ui.share;

import com.valtevel.woworker.beans.Destination;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

/**
 * Where the share screen gets the places it lists: the areas (with or without the personal wall),
 * the categories of a chosen area, and the logged-in user.
 */
interface DestinationProviderContract {
    ArrayList getDestinations(int state, boolean showPersonalWall);

    /**
     * Lists the categories of a destination chosen from getDestinations. state is passed in the
     * same way as there.
     */
    ArrayList getCategoryDestinations(int state, Destination destination);

    ResponseLogin getUserData();
}
