package model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Either field is null when the JSON lacks it.
 */
public class DynamicParam implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
