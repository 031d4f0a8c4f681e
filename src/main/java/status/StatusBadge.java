package status;

/**
 * Badge beside a status label. A colour without text is drawn as a small dot; a zero colour hides
 * the badge.
 */
public class StatusBadge {

    private final String text;
    private final int color;
    private final int textColor;

    /**
     * textColor matters only when text is shown. The fields are final, so a changed badge needs a
     * new instance.
     */
    public StatusBadge(String text, int color, int textColor) {
        this.text = text;
        this.color = color;
        this.textColor = textColor;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public int getTextColor() {
        return textColor;
    }
}
