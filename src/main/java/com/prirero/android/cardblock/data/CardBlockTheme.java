/*
 * A card's own theme: only a background colour, read from background_color as a string, with value
 * equality on that string.
 */
package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

public class CardBlockTheme implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("background_color")
    private String backgroundColor;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Colours compare as raw strings, so "#FFF" and "#fff" make different themes.
        return Objects.equals(backgroundColor, ((CardBlockTheme) o).backgroundColor);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(backgroundColor);
    }
}
