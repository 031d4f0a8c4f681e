package com.valtevel.woworker.customviews;

/**
 * The raw text and hint attribute values a custom-font view was inflated with, as written in the
 * layout (with their marker prefix, or null when absent).
 */
public class TextAttributes {
    /**
     * Either value may be null; both are kept so TextViewCF can translate again after a language
     * change.
     */
    private final String textId;
    private final String hintId;

    public TextAttributes(String textId, String hintId) {
        this.textId = textId;
        this.hintId = hintId;
    }

    public String getTextId() {
        return textId;
    }

    public String getHintId() {
        return hintId;
    }
}
