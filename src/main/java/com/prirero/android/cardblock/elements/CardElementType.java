/*
 * Jackson builds it through fromString, which compares constant names ignoring case, so
 * "MediaText" gives MEDIATEXT; an unknown name gives UNKNOWN instead of a parse failure.
 */
package com.prirero.android.cardblock.elements;

import com.fasterxml.jackson.annotation.JsonCreator;

/** The kinds of element a card block lays out, top to bottom; the data names them in any case ("text"), anything else is UNKNOWN. */
public enum CardElementType {
    TEXT,
    MEDIATEXT,
    IMAGE,
    CAROUSEL,
    ACTIONS,
    DIVIDER,
    VIDEO,
    TAG,
    UNKNOWN;

    @JsonCreator
    public static CardElementType fromString(String key) {
        for (CardElementType type : values()) {
            if (type.name().equalsIgnoreCase(key)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
