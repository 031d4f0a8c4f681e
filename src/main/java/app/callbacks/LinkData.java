package app.callbacks;

/**
 * A link ready to open: its final address, with its placeholders filled in, and its text.
 */
public class LinkData {

    private final String url;
    private final String text;

    public LinkData(String url) {
        this(url, null);
    }

    public LinkData(String url, String text) {
        this.url = url;
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    /**
     * getUrl under the name some screens use.
     */
    public String getLink() {
        return url;
    }

    public String getText() {
        return text;
    }
}
