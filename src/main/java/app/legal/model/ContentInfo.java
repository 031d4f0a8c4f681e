/*
 * Holds a fixed set of display values (several texts, a code, a score, an icon address and two raw
 * lists), set once through the constructor and read back through getters.
 */
package app.legal.model;

import java.util.ArrayList;

public class ContentInfo {

    private final String title;
    private final String label;
    private final String subtitle;
    private final String footer;
    private final String footerAction;
    private final String code;
    /**
     * Raw lists with no element type, so nothing checks what is put in them and every element
     * comes back as Object.
     */
    private final ArrayList children;
    private final ArrayList items;
    private final String iconUrl;
    private final double score;

    /**
     * Argument order differs from field order: title, subtitle, code, items, children, label,
     * score, iconUrl, footer, footerAction. Swapping two String arguments still compiles.
     */
    public ContentInfo(String title, String subtitle, String code, ArrayList items, ArrayList children, String label, double score, String iconUrl, String footer, String footerAction) {
        this.title = title;
        this.subtitle = subtitle;
        this.code = code;
        this.items = items;
        this.children = children;
        this.label = label;
        this.score = score;
        this.iconUrl = iconUrl;
        this.footer = footer;
        this.footerAction = footerAction;
    }

    public double getScore() {
        return score;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the same list object given to the constructor, so a change made through it is seen
     * by every holder of this instance.
     */
    public ArrayList getChildren() {
        return children;
    }

    public ArrayList getItems() {
        return items;
    }

    public String getFooter() {
        return footer;
    }

    public String getFooterAction() {
        return footerAction;
    }

    public String getLabel() {
        return label;
    }
}
