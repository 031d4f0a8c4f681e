package content;

import java.util.ArrayList;

/**
 * Reads a contact card (vCard text, as a contacts app shares it) into ChatParts. The formatted
 * name (FN) is used, or the structured name (N) when the card has none; every TEL line gives a
 * phone. Folded lines are joined first and property parameters (TYPE=CELL and the like) are
 * dropped; only the first card of the text is read.
 */
public class ContentParser {

    private String formattedName;
    private String structuredName;
    private final ArrayList<ChatParts.Part> phones = new ArrayList<>();

    private ContentParser() {
    }

    /**
     * text must not be null.
     */
    public static ContentParser parse(String text) {
        ContentParser parser = new ContentParser();
        // A line that starts with a space or a tab continues the line before it.
        String unfolded = text.replace("\r\n", "\n").replace("\r", "\n").replaceAll("\n[ \t]", "");
        // Line ends were turned into \n first, so folds after a CRLF are joined too.
        for (String line : unfolded.split("\n")) {
            int colon = line.indexOf(':');
            // A line without a colon, or starting with one, has no property name and is skipped.
            if (colon <= 0) {
                continue;
            }
            String property = line.substring(0, colon);
            // Only the first colon splits, so colons inside the value are kept.
            String value = line.substring(colon + 1).trim();
            // A grouped property (item1.TEL) is read by its own name.
            String name = property.split(";")[0];
            name = name.substring(name.lastIndexOf('.') + 1).toUpperCase();
            // BEGIN is not checked. Reading stops at the first END:VCARD, so any later card is
            // ignored.
            if (name.equals("END") && value.equalsIgnoreCase("VCARD")) {
                break;
            } else if (name.equals("FN") && parser.formattedName == null) {
                parser.formattedName = value;
            } else if (name.equals("N") && parser.structuredName == null) {
                parser.structuredName = structuredName(value);
            } else if (name.equals("TEL") && !value.isEmpty()) {
                parser.phones.add(new ChatParts.Part(value));
            }
        }
        return parser;
    }

    public ChatParts build() {
        // An empty FN falls back to N. With neither, the name is null.
        String name = formattedName != null && !formattedName.isEmpty() ? formattedName : structuredName;
        return new ChatParts(new ChatParts.Part(name), phones);
    }

    /**
     * N holds family name; given name; additional names; prefixes; suffixes. They are put in
     * reading order: prefixes, given, additional, family, suffixes.
     */
    private static String structuredName(String value) {
        // -1 keeps trailing empty fields. "Doe;John;;Dr.;" gives "Dr. John Doe".
        String[] fields = value.split(";", -1);
        int[] order = {3, 1, 2, 0, 4};
        StringBuilder name = new StringBuilder();
        for (int index : order) {
            if (index < fields.length && !fields[index].trim().isEmpty()) {
                if (name.length() > 0) {
                    name.append(' ');
                }
                name.append(fields[index].trim());
            }
        }
        return name.toString();
    }
}
