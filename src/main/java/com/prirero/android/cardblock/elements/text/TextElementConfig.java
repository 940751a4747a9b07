/*
 * Holds a text element's settings as Jackson fills them from JSON keys, on top of the shared
 * CardElementConfig fields. Size and line count are boxed Integer, so a missing key stays null
 * rather than becoming zero. The getters hand back the raw values unchanged.
 */
package com.prirero.android.cardblock.elements.text;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

/** A text element's config; an absent value stays null and the presenter uses its default. */
public class TextElementConfig extends CardElementConfig {
    @JsonProperty("text")
    private String text;
    @JsonProperty("size")
    private Integer size;
    @JsonProperty("color")
    private String color;
    @JsonProperty("style")
    private String style;
    @JsonProperty("alignment")
    private String alignment;
    /**
     * Filled from the JSON key max_lines, whose name differs from the field's.
     */
    @JsonProperty("max_lines")
    private Integer maxNumOfLines;

    public String getText() {
        return text;
    }

    public Integer getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public String getStyle() {
        return style;
    }

    public String getAlignment() {
        return alignment;
    }

    public Integer getMaxNumOfLines() {
        return maxNumOfLines;
    }
}
