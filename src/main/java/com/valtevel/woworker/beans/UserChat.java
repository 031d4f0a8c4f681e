package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A chat participant as Gson maps it; the three-argument constructor builds one locally instead.
 */
public class UserChat implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public UserChat() {
    }

    /**
     * Arguments come as id, name, image, which is not the order of the fields.
     */
    public UserChat(String id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }
}
