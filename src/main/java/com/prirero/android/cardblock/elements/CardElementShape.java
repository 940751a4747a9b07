/*
 * fromString checks both keys ignoring case, so "CIRCLE" gives CIRCLE, and returns SQUARE for null
 * or unknown input, never null.
 */
package com.prirero.android.cardblock.elements;

/** The outline of a card element's image ("square", "circle"); anything else is square. */
public enum CardElementShape {
    SQUARE("square"),
    CIRCLE("circle");

    private final String key;

    CardElementShape(String key) {
        this.key = key;
    }

    public static CardElementShape fromString(String key) {
        for (CardElementShape shape : values()) {
            if (shape.key.equalsIgnoreCase(key)) {
                return shape;
            }
        }
        return SQUARE;
    }
}
