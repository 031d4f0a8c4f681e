/*
 * Immutable holder of the strings a navigation target is built from: IntentRouter parses type to
 * pick a factory, and the factories copy the other values into intent extras.
 */
package app.navigation;

import strings.StringDecoder;

public class IntentParams {
    private final String primary;
    private final String type;
    private final String tertiary;
    private final String path;
    private final String secondary;

    public IntentParams(String primary, String type, String tertiary, String path, String secondary) {
        this.primary = primary;
        this.type = type;
        this.tertiary = tertiary;
        this.path = path;
        this.secondary = secondary;
    }

    /**
     * Returns path cut before the first match of a decoded separator, which split treats as a
     * regular expression; a null path, or one without the separator, comes back unchanged.
     */
    public String getPath() {
        String id = this.path;
        if(id != null && id.contains(StringDecoder.decode(-9120319282805879440L))) {
            String[] splits = id.split(StringDecoder.decode(-9120319291395814032L));
            return splits[0];
        } else {
            return id;
        }
    }

    public String getTertiary() {
        return this.tertiary;
    }

    public String getSecondary() {
        return this.secondary;
    }

    public String getPrimary() {
        return this.primary;
    }

    public String getType() {
        return this.type;
    }
}
