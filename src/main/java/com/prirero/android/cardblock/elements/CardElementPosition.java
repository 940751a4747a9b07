/*
 * fromString compares keys ignoring case and falls back to LEFT, so "Center" gives CENTER while
 * null or "middle" gives LEFT; it never returns null.
 */
package com.prirero.android.cardblock.elements;

/** Where a card element sits across the card ("left", "center", "right"); anything else is left. */
public enum CardElementPosition {
    LEFT("left"),
    CENTER("center"),
    RIGHT("right");

    private final String key;

    CardElementPosition(String key) {
        this.key = key;
    }

    public static CardElementPosition fromString(String key) {
        for (CardElementPosition position : values()) {
            if (position.key.equalsIgnoreCase(key)) {
                return position;
            }
        }
        return LEFT;
    }
}
