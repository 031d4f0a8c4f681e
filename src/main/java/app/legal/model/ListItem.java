/*
 * Pairs a text, a hint and a position with a click listener, so one row carries both what to show
 * and what runs when it is tapped.
 */
package app.legal.model;

import android.view.View;

public class ListItem {
    private final View.OnClickListener listener;

    /**
     * Not final, but no setter exists, so these values never change after construction.
     */
    private String text;
    private String hint;
    private int position;

    public ListItem(String text, String hint, int position, View.OnClickListener listener) {
        this.text = text;
        this.hint = hint;
        this.position = position;
        this.listener = listener;
    }

    public int getPosition() {
        return position;
    }


    public View.OnClickListener getListener() {
        return listener;
    }

    public String getHint() {
        return hint;
    }

    public String getText() {
        return text;
    }
}
