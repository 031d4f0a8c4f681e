package com.valtevel.woworker.ui.maskededittext;

/**
 * A range of a masked text field's text: from start (inclusive) to end (exclusive).
 */
public class TextSelection {

    private final int start;
    private final int end;

    /**
     * Neither start <= end nor a range inside the text is checked; (2, 5) covers 3 characters.
     */
    public TextSelection(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
