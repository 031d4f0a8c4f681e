package matching;

/**
 * A piece of text that matched a pattern, with its start and end offsets in the searched text.
 */
public class TextMatch {
    private final String text;
    private final int start;
    private final int end;

    /**
     * The offsets are stored as given, with no check that start <= end or that they fit the text.
     */
    public TextMatch(String text, int start, int end) {
        this.text = text;
        this.start = start;
        this.end = end;
    }

    public String getText() {
        return text;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
