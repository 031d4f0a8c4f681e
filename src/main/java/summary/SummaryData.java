package summary;

import java.io.Serializable;

/**
 * Data a form step hands back to the screen that opened it, shown there as an icon and a short
 * summary text. Serializable so it can travel as an extra.
 */
public abstract class SummaryData implements Serializable {

    /**
     * The icon of the summary, as the text of its resource id or an image address.
     */
    public abstract String getIconResource();

    /**
     * Subclass fields must be Serializable or transient for the data to travel as an extra.
     */
    public abstract CharSequence getSummary();
}
