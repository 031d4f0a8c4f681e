package status;

/**
 * What a StatusBadgeView shows: a label with its text and background colours, and an optional
 * badge beside it.
 */
public class StatusItem {

    private final String text;
    private final int textColor;
    private final int backgroundColor;
    private final StatusBadge badge;

    /**
     * badge may be null. The item is immutable, so changing its label or its badge means building
     * a new StatusItem.
     */
    public StatusItem(String text, int textColor, int backgroundColor, StatusBadge badge) {
        this.text = text;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.badge = badge;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Null when the label has no badge.
     */
    public StatusBadge getBadge() {
        return badge;
    }
}
