/*
 * Generic over the content type and the shape of the actions, so one holder serves blocks with
 * plain action lists and blocks with named actions. The theme is kept as a raw JsonNode and is not
 * mapped to a type here. Value equality over content, actions and theme lets two loads of the same
 * data compare equal.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.Serializable;
import java.util.Objects;

/**
 * A block's data, embedded in its block info or loaded from its data source: the content, the
 * actions and the block's own theme overrides.
 */
public class BlockData<C extends BlockContent, A> implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("content")
    private C content;

    @JsonProperty("actions")
    private A actions;

    @JsonProperty("theme")
    private JsonNode blockTheme;

    public C getContent() {
        return content;
    }

    public A getActions() {
        return actions;
    }

    public JsonNode getBlockTheme() {
        return blockTheme;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BlockData<?, ?> other = (BlockData<?, ?>) o;
        // Relies on the content and action types' own equals; Action and the BlockContent
        // subclasses compare by value.
        return Objects.equals(content, other.content) && Objects.equals(actions, other.actions)
                && Objects.equals(blockTheme, other.blockTheme);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, keeping hashCode consistent with equals.
        return Objects.hash(content, actions, blockTheme);
    }
}
