/*
 * A list header block's content: whatever BlockContent carries plus a subtitle, which is null when
 * the payload omits it. Equality and hash fold in the parent's, so two headers match only when
 * both the inherited state and the subtitle match.
 */
package com.prirero.android.models.block.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

import java.util.Objects;

public class ListHeaderContent extends BlockContent {
    private static final long serialVersionUID = 1L;

    @JsonProperty("subtitle")
    private String subtitle;

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass() || !super.equals(o)) return false;
        ListHeaderContent that = (ListHeaderContent) o;
        return Objects.equals(subtitle, that.subtitle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), subtitle);
    }
}
