/*
 * Base content decoded from a block's "title". Subclasses extend equals and hashCode by calling
 * super, so the title takes part in every content comparison.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * The "content" object of a block's data; each block kind adds its own fields to the title that
 * every block may show.
 */
public class BlockContent implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("title")
    private String titleText;

    public String getTitleText() {
        return titleText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match means a TextContent never equals a plain BlockContent with the same
        // title.
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(titleText, ((BlockContent) o).titleText);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(titleText);
    }
}
