package com.valtevel.woworker.beans;

import android.view.View;

import java.io.Serializable;

/**
 * One popup option, with its icon, text, colour and click action. All fields are final and fixed
 * once the option is built.
 */
public class DialogPopupOption implements Serializable {

    private final int icon;
    private final String text;
    private final int color;
    private final View.OnClickListener listener;

    public DialogPopupOption(int icon, String text, int color, View.OnClickListener listener) {
        this.icon = icon;
        this.text = text;
        this.color = color;
        this.listener = listener;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public View.OnClickListener getListener() {
        return listener;
    }
}
