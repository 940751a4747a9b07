/*
 * Jackson binds title, selectable and tags from the JSON, reading each tag into a TagElementImpl.
 * selectable is a primitive, so a missing key reads as false. A missing title or tag list stays
 * null.
 */
package com.prirero.android.cardblock.elements.tag;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

import java.util.List;

/** A tag element's config: an optional title, the tags, and whether a tap selects one. */
public class TagElementConfig extends CardElementConfig {
    @JsonProperty("title")
    private String title;
    @JsonProperty("selectable")
    private boolean selectable;
    @JsonProperty("tags")
    private List<TagElementImpl> tagElements;

    public String getTitle() {
        return title;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public List<TagElementImpl> getTagElements() {
        return tagElements;
    }
}
