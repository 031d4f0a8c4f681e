package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A name and phone pair, mapped to the "name" and "phone" JSON keys.
 */
public class Contact implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

}
