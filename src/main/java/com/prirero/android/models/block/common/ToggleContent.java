/*
 * A toggle block's content: the inherited BlockContent plus a subtitle, a type string and two
 * flags, enabled and selected. Both flags default to false when the payload omits them, and the
 * strings default to null. Equality compares every field plus the parent's state, and the hash
 * covers the same fields, so equal toggles always hash alike.
 */
package com.prirero.android.models.block.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

import java.util.Objects;

public class ToggleContent extends BlockContent {
    private static final long serialVersionUID = 1L;

    @JsonProperty("subtitle")
    private String subtitle;

    @JsonProperty("type")
    private String type;

    @JsonProperty("enabled")
    private boolean enabled;

    @JsonProperty("selected")
    private boolean selected;

    public String getSubtitle() {
        return subtitle;
    }

    public String getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes, not instanceof, means a subclass never equals this type.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) return false;
        ToggleContent that = (ToggleContent) o;
        return Objects.equals(subtitle, that.subtitle)
                && Objects.equals(type, that.type)
                && Objects.equals(enabled, that.enabled)
                && Objects.equals(selected, that.selected);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), subtitle, type, enabled, selected);
    }
}
