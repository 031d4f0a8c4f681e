package com.valtevel.woworker.beans;

import java.io.Serializable;

/**
 * A competence of a profile, listed by its name on the profile's skills screen.
 */
public class Competence implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
