/*
 * Content of an edit text block: the prefilled text and its hint next to the title, both null when
 * absent. Equality needs the same class, title, text and hint, and hashCode mixes those same three
 * values.
 */
package com.prirero.android.models.block.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

import java.util.Objects;

public class HintEditTextContent extends BlockContent {
    private static final long serialVersionUID = 1L;

    @JsonProperty("text")
    private String text;

    @JsonProperty("hint")
    private String hint;

    public String getText() {
        return text;
    }

    public String getHint() {
        return hint;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Class check before the cast; super.equals adds the title comparison.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) return false;
        HintEditTextContent that = (HintEditTextContent) o;
        return Objects.equals(text, that.text) && Objects.equals(hint, that.hint);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), text, hint);
    }
}
