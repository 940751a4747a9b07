/*
 * Decoded from one row swipe entry. Direction maps the three JSON names to the enum, the colors
 * and the icon stay raw strings, and the action is an app script. Only getters are here; nothing
 * in this class checks the strings or runs the script.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

import java.io.Serializable;

/**
 * One entry of a row's "swipe_actions": the side it is swiped to, its look, and the script it runs.
 */
public class SwipeAction implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum Direction {
        @JsonProperty("any") ANY,
        @JsonProperty("left") LEFT,
        @JsonProperty("right") RIGHT
    }

    /**
     * Null when the JSON omits "direction".
     */
    @JsonProperty("direction")
    private Direction direction;

    @JsonProperty("background_color")
    private String backgroundColor;

    @JsonProperty("icon")
    private String icon;

    @JsonProperty("icon_tint")
    private String iconTint;

    @JsonProperty("action")
    private AppScriptInfo action;

    public Direction getDirection() {
        return direction;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconTint() {
        return iconTint;
    }

    public AppScriptInfo getAction() {
        return action;
    }
}
