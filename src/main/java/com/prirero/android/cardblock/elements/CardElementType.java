package com.prirero.android.cardblock.elements;

/** The kinds of element a card block lays out, top to bottom. */
public enum CardElementType {
    TEXT,
    MEDIATEXT,
    IMAGE,
    CAROUSEL,
    ACTIONS,
    DIVIDER,
    VIDEO,
    TAG,
    UNKNOWN
}
