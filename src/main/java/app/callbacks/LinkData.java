package app.callbacks;

import android.net.Uri;

import java.util.HashMap;

/**
 * A link ready to open: its final address, with its placeholders filled in, and its text.
 */
public class LinkData {

    private final String url;
    private final String text;

    public LinkData(String url) {
        // This form leaves text null.
        this(url, null);
    }

    public LinkData(String url, String text) {
        this.url = url;
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }

    /**
     * The query parameters of the address, by name (the first value of a repeated name); empty
     * when the address has none or is not hierarchical.
     */
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // Uri.parse does not take null, so a missing address gives an empty map.
        if (url == null) {
            return params;
        }
        Uri uri = Uri.parse(url);
        // getQueryParameterNames throws on opaque addresses, which have no query to read.
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        return params;
    }

    public boolean hasParams() {
        // Parses the address again on every call.
        return !getParams().isEmpty();
    }
}
