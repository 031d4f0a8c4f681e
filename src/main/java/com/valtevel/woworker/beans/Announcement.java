package com.valtevel.woworker.beans;

import K4.c_2;

import java.io.Serializable;

/**
 * Announcement bean with a type code that stays 0 when the key is missing.
 */
public class Announcement implements Serializable {
    @c_2("second_user")
    private UserChat secondUser;
    @c_2("type")
    private int type;
    @c_2("user")
    private UserChat user;

    public Announcement() {
        super();
        this.type = 0;
    }

    public UserChat getSecondUser() {
        return secondUser;
    }

    public int getType() {
        return type;
    }

    public UserChat getUser() {
        return user;
    }
}
