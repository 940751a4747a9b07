/*
 * Extends BlockData with the card's elements, theme and action, read from JSON, and includes all
 * three in equality and hashing. Elements start as an empty list, so JSON without the elements key
 * gives an empty card rather than null.
 */
package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.models.block.BlockData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A card block's data: besides the content and theme, the card's elements in order, its own
 * theme and the action a tap on the card runs.
 */
public class CardBlockData extends BlockData<CardBlockContent, Object> {
    private static final long serialVersionUID = 1L;

    @JsonProperty("elements")
    private List<CardElementImpl> elements = new ArrayList<>();

    @JsonProperty("card_theme")
    private CardBlockTheme cardBlockTheme;

    @JsonProperty("card_action")
    private CardBlockAction cardBlockAction;

    public List<CardElementImpl> getElements() {
        return elements;
    }

    public CardBlockTheme getCardBlockTheme() {
        return cardBlockTheme;
    }

    public CardBlockAction getCardBlockAction() {
        return cardBlockAction;
    }

    @Override
    public boolean equals(Object o) {
        // The cast is only reached after super.equals accepts o, so it relies on the base class
        // rejecting null and other types.
        if (!super.equals(o)) return false;
        CardBlockData that = (CardBlockData) o;
        // Lists compare in order, so the same elements reordered make unequal data.
        return Objects.equals(elements, that.elements) && Objects.equals(cardBlockTheme, that.cardBlockTheme)
                && Objects.equals(cardBlockAction, that.cardBlockAction);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, together with the base hash, so equal data gives
        // equal hashes.
        return Objects.hash(super.hashCode(), elements, cardBlockTheme, cardBlockAction);
    }
}
