package items;

/**
 * One line of a summary text, shown in bold or not.
 */
public class FormattedItem {
    private final String text;
    private final boolean bold;

    /**
     * Both values are kept as given, null text included; the item never changes.
     */
    public FormattedItem(String text, boolean bold) {
        this.text = text;
        this.bold = bold;
    }

    public String getText() {
        return text;
    }

    public boolean isBold() {
        return bold;
    }
}
