package com.valtevel.woworker.customviews;

/**
 * One entry of an options dialog: the label shown, the value handed back when it is chosen, and
 * an id for callers that tell entries apart by number.
 */
public class OptionItem {

    /**
     * Stays 0 unless setId is called; the two-argument constructor leaves it unset.
     */
    private int id;
    private String label;
    private Object value;

    public OptionItem() {
    }

    public OptionItem(String label, Object value) {
        this.label = label;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Writes the label that getLabel returns.
     */
    public void setText(String label) {
        this.label = label;
    }

    public Object getValue() {
        return value;
    }
}
