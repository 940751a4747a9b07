/*
 * Base of each element kind's config, which adds its own keys. Unknown keys are skipped rather
 * than failing the parse.
 */
package com.prirero.android.cardblock.elements;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** The settings every card element's config carries: its margin inside the card, each side unset unless given. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardElementConfig implements Serializable {
    /**
     * Null when the config has no margin key.
     */
    @JsonProperty("margin")
    private CardElementMargin cardElementMargin;

    public CardElementMargin getCardElementMargin() {
        return cardElementMargin;
    }
}
