/*
 * Jackson fills the two fields from the JSON keys color and thickness. thickness is boxed, so a
 * missing key reads as null rather than 0.
 */
package com.prirero.android.cardblock.elements.divider;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

/** A divider element's config; an absent value stays null and the presenter uses its default. */
public class DividerElementConfig extends CardElementConfig {
    @JsonProperty("color")
    private String color;
    @JsonProperty("thickness")
    private Integer thickness;

    public String getColor() {
        return color;
    }

    public Integer getThickness() {
        return thickness;
    }
}
