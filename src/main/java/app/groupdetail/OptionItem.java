/*
 * Pairs a numeric id with a display label; the presenter looks options up by id, and the adapter
 * shows the labels.
 */
package app.groupdetail;

import strings.StringDecoder;

public class OptionItem {
    private String label;
    private int id = 0;

    public OptionItem(int id, String label) {
        StringDecoder.decode(-9120021817665925776L);
        this.id = id;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getId() {
        return id;
    }
}
