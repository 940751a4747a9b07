/*
 * A tag parsed from JSON by Jackson, holding its label, selection state, background color,
 * optional text colors and optional click action. The selection flag is mutable, so whatever calls
 * selected(...) changes how the tag is drawn on its next recolor. Text colors fall back to black
 * for the default state and white for the selected state.
 */
package com.prirero.android.cardblock.elements.tag;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.actions.ActionElementImpl;

public class TagElementImpl implements TagElementContract.TagElement {

    public static final String TAG_TEXT_COLOR_DEFAULT = "#000000";
    public static final String TAG_TEXT_COLOR_SELECTED_DEFAULT = "#ffffff";

    @JsonProperty("label")
    private String tagLabel;
    @JsonProperty("selected")
    private boolean selected;
    @JsonProperty("color")
    private String color;
    @JsonProperty("text_color")
    private JsonNode textColor;
    @JsonProperty("action")
    private ActionElementImpl action;

    @Override
    public String getLabel() {
        return tagLabel;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void selected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getBackgroundColor() {
        return color;
    }

    @Override
    public String getTextSelectedColor() {
        // path() yields a missing node for an absent key, so asText(default) returns the white
        // fallback rather than throwing.
        return (textColor != null) ? textColor.path("selected").asText(TAG_TEXT_COLOR_SELECTED_DEFAULT) : TAG_TEXT_COLOR_SELECTED_DEFAULT;
    }

    @Override
    public String getTextDefaultColor() {
        return (textColor != null) ? textColor.path("default").asText(TAG_TEXT_COLOR_DEFAULT) : TAG_TEXT_COLOR_DEFAULT;
    }

    @Override
    public ActionElementImpl getAction() {
        return action;
    }

    public void setTextColor(JsonNode textColor) {
        this.textColor = textColor;
    }

}
