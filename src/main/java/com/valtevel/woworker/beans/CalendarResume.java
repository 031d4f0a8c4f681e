/*
 * Titled summary of name-value rows, each a CalendarResumeItem, filled from JSON or through the
 * setters.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;

public class CalendarResume implements Serializable {

    public static final String KEY = StringDecoder.decode(-9120308360704045712L);
    @SerializedName("title")
    private String title;
    @SerializedName("items")
    private ArrayList<CalendarResumeItem> items;

    public CalendarResume() {
        super();
        title = StringDecoder.decode(-9120308356409078416L);
        items = new ArrayList<>();
    }

    /**
     * Recreates an empty list when items is null, which happens after setItems(null) or a null
     * from the JSON, so callers can loop without a null check. The returned list is the stored
     * one, so adding to it changes this summary.
     */
    public ArrayList<CalendarResumeItem> getItems() {
        if (items == null)
            items = new ArrayList<>();
        return items;
    }

    public String getTitle() {
        return title;
    }

    public void setItems(ArrayList<CalendarResumeItem> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested class, so rows can be created without an outer CalendarResume; both fields
     * start at decoded defaults that Gson overwrites for any key it finds.
     */
    public static class CalendarResumeItem implements Serializable {

        @SerializedName("name")
        private String name;
        @SerializedName("value")
        private String value;

        public CalendarResumeItem() {
            super();
            name = StringDecoder.decode(-9120309941252010640L);
            value = StringDecoder.decode(-9120309945546977936L);
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
