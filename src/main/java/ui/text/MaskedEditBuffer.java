package ui.text;

import com.valtevel.woworker.ui.maskededittext.TextSelection;

public class MaskedEditBuffer {

    private String text;

    public MaskedEditBuffer() {
        text = "";
    }

    /**
     * Inserts string <i>s</i> into this editor.<br>
     * Returns the number of inserted characters
     * @param s The string to insert
     * @param startPos The starting position
     * @param maxLength The maximum string length
     */
    public int insertText(String s, int startPos, int maxLength) {

        // Returns how many characters of s were inserted, which can be fewer than s.length() when
        // maxLength cuts the text.
        int result;

        // Null or empty input leaves the text unchanged and counts as zero inserted characters.
        if (s == null || s.equals("")) {

            result = 0;
            return result;

        }

        if (startPos < 0) {
            throw new IllegalArgumentException("Start position must be non-negative");
        }

        // startPos may equal text.length(), which appends at the end.
        if (startPos > text.length()) {
            throw new IllegalArgumentException("Start position must be less than the actual text length");
        }

        // number of characters to insert
        result = s.length();

        // get first text part
        String firstPart;
        if (startPos > 0) {
            firstPart = text.substring(0, startPos);
        } else {
            firstPart = "";
        }

        // get last text part
        String lastPart;
        // When startPos equals the length, nothing follows the insertion point, so lastPart stays
        // empty.
        if (startPos >= 0 && startPos < text.length()) {
            lastPart = text.substring(startPos, text.length());
        } else {
            lastPart = "";
        }

        // The cut keeps the total length at maxLength. Example: text "abcd" (4), maxLength 6,
        // inserting "xyz" at 2 keeps "xy", returns 2 and gives "abxycd".
        if ((text.length() + s.length()) > maxLength) {

            // too long string, cut it to the MaxLength
            result = (maxLength - text.length());
            s = s.substring(0, result);

        }

        text = firstPart.concat(s).concat(lastPart);
        return result;

    }

    /**
     * Returns the char value at the specified index
     * @param i The char index
     */
    public char charAt(int i) {
        return text.charAt(i);
    }

    /**
     * Returns this editor text
     */
    public String getText() {
        return text;
    }

    /**
     * Returns the text length
     */
    public int length() {
        return text.length();
    }

    /**
     * Deletes the specified selection
     * @param sel The selection to delete
     */
    public void deleteRange(TextSelection sel) {

        String firstPart;
        // A start of 0 or past the end keeps nothing before the selection.
        if (sel.getStart() > 0 && sel.getStart() <= text.length()) {
            firstPart = text.substring(0, sel.getStart());
        } else {
            firstPart = "";
        }

        String lastPart;
        // An end at or past the text length keeps nothing after it. Example: "abcdef" with start 1
        // and end 3 gives "adef".
        if (sel.getEnd() >= 0 && sel.getEnd() < text.length()) {
            lastPart = text.substring(sel.getEnd(), text.length());
        } else {
            lastPart = "";
        }

        text = firstPart.concat(lastPart);

    }

}
