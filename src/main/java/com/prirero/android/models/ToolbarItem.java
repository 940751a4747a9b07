/*
 * Describes one toolbar item read from JSON: its kind, text, image, width, the nav events it fires
 * and any nested items. Items nest through "elements" using this same class, so a tree of any
 * depth decodes without extra types. Both list getters turn a missing list into an empty one, so
 * callers never get null from them.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ToolbarItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum ToolbarItemType {
        @JsonProperty("button") Button,
        @JsonProperty("image_button") ImageButton,
        @JsonProperty("space") Space,
        @JsonProperty("segmented_control") SegmentedControl
    }

    @JsonProperty("type") private ToolbarItemType itemType;
    @JsonProperty("title") private String title;
    @JsonProperty("image") private String image;
    /**
     * Stays 0 when the JSON has no "width".
     */
    @JsonProperty("width") private int width;
    @JsonProperty("on") private List<NavEvent> events;
    @JsonProperty("elements") private List<ToolbarItem> elements;

    public ToolbarItemType getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getWidth() {
        return width;
    }

    public List<NavEvent> getEvents() {
        // A missing "on" gives an immutable empty list, so callers can loop without a null check
        // but must not add to the result.
        return events == null ? Collections.emptyList() : events;
    }

    public List<ToolbarItem> getElements() {
        return elements == null ? Collections.emptyList() : elements;
    }
}
