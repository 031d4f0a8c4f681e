package com.valtevel.woworker.beans;

import K4.c_2;

import strings.StringDecoder;

import java.io.Serializable;

/**
 * Expense banner whose severity stays 0 when the key is missing.
 */
public class BannerExpense implements Serializable {
    @c_2("text")
    private String text;
    @c_2("severity")
    private int severity;

    public BannerExpense() {
        super();

        text = StringDecoder.decode(-9120305044989293200L);
        severity = 0;
    }

    public int getSeverity() {
        return severity;
    }

    public String getText() {
        return text;
    }
}
