/*
 * Holds the wall response: mood, summary, stories, banners, promotional content and private
 * stories. getFilteredWall builds a new list of the non-null stories whose category type appears
 * in CategoryTypes.getTypes, keeping their order and leaving the stored wall unchanged. setWall
 * replaces the stored stories, so later filtering works on the new list. getPrivateWall and
 * getPromotionalContent replace a null list with a stored empty one.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import categories.CategoryTypes;

import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.Mood;
import com.valtevel.woworker.beans.PromotionalContent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Summary;
import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Class used to represent the wall endpoints that containt and send information.
 */
public class ResponseWall extends BaseDto implements Serializable {

    @SerializedName("mood")
    private Mood mood;

    @SerializedName("summary")
    private Summary summary;

    @SerializedName("wall")
    private ArrayList<Story> wall = new ArrayList<>();

    @SerializedName("banners")
    private ArrayList<Banner> banners = new ArrayList<>();

    @SerializedName("promotional_content")
    private ArrayList<PromotionalContent> promotionalContent = new ArrayList<>();

    @SerializedName("private_wall")
    private ArrayList<Story> privateWall = new ArrayList<>();

    /**
     * Constructor.
     */
    public ResponseWall() {

    }

    /**
     * Example: for a wall of [A of type x, null, B of type y] and filters holding only x, the
     * result is [A].
     */
    private ArrayList filterWall() {
        ArrayList<Story> wallStories = new ArrayList<>();
        // A new CategoryTypes is built on each call, so the accepted types are fetched again every
        // time the wall is filtered.
        final ArrayList filters = new CategoryTypes().getTypes();

        for (Story story : wall) {
            // Null stories are skipped, so a JSON array that contains nulls does not break the
            // filter.
            if (null != story) {
                // contains compares with equals, so a story is kept only when its category type
                // equals one of the listed types.
                if (filters.contains(story.getCategoryType())) {
                    wallStories.add(story);
                }
            }
        }
        return wallStories;
    }

    public ArrayList getBanners() {
        return banners;
    }

    public Mood getMood() {
        return mood;
    }

    public ArrayList getPrivateWall() {
        // An explicit JSON null would otherwise make this getter return null to its callers.
        if (privateWall == null) privateWall = new ArrayList<>();
        return privateWall;
    }

    public ArrayList getPromotionalContent() {
        if (promotionalContent == null) promotionalContent = new ArrayList<>();
        return promotionalContent;
    }

    public Summary getSummary() {
        return summary;
    }

    public void setWall(ArrayList wall) {
        this.wall = wall;
    }

    /**
     * Each call runs the filter again and returns a fresh list, so changes to the returned list do
     * not reach the stored wall.
     */
    public ArrayList getFilteredWall() {
        return filterWall();
    }
}
