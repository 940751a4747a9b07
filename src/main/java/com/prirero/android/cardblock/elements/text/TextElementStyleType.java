/*
 * Turns a config's style string into one of four constants by comparing it with each constant's
 * key.
 */
package com.prirero.android.cardblock.elements.text;

/** A card text's font style, as its config names it ("bold", "italic", "bold_italic"); anything else is normal. */
public enum TextElementStyleType {
    NORMAL("normal"),
    BOLD("bold"),
    ITALIC("italic"),
    BOLD_ITALIC("bold_italic");

    private final String key;

    TextElementStyleType(String key) {
        this.key = key;
    }

    /**
     * Compares case-insensitively, so "BOLD" gives BOLD. A null key matches no constant, because
     * equalsIgnoreCase returns false for null, and falls through to NORMAL.
     */
    public static TextElementStyleType fromString(String key) {
        for (TextElementStyleType type : values()) {
            if (type.key.equalsIgnoreCase(key)) {
                return type;
            }
        }
        return NORMAL;
    }
}
