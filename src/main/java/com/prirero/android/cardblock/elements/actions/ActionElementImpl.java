/*
 * Holds one card action decoded by Jackson from JSON (icon URL, label text and styling, a script
 * path and raw params) and turns the raw values into display-ready ones. The view first asks
 * getActionType which widgets to build, then reads the label getters. The color, size and style
 * getters fall back to defaults when the value is absent, or, for size, below 1. Setters let code
 * fill the label fields and replace the ThemeHelper without going through JSON.
 */
package com.prirero.android.cardblock.elements.actions;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

public class ActionElementImpl implements ActionsElementContract.ActionElement {
    public static final String ACTION_LABEL_DEFAULT_GRAY_COLOR = "#808080";
    public static final int ACTION_LABEL_DEFAULT_FONT_SIZE = 14;
    public static final TextElementStyleType ACTION_LABEL_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;

    @JsonProperty("icon_url")
    private String actionIconUrl;

    @JsonProperty("label")
    private String actionLabel;

    @JsonProperty("label_color")
    private String actionLabelColor;

    @JsonProperty("label_size")
    private int actionLabelSize;

    @JsonProperty("label_style")
    private String actionLabelStyle;

    @JsonProperty("path")
    private String actionPath;

    /**
     * Kept as an unparsed JSON tree; the view writes its text form straight into the click link.
     */
    @JsonProperty("params")
    private JsonNode actionParam;

    /**
     * Only written by getActionType, which returns it directly; nothing else in this class reads
     * it.
     */
    private ActionElementType actionElementType;

    /**
     * Taken from ThemeHelper.getOrCreate at construction; setThemeHelper can replace it, and
     * getActionLabelColor uses whichever is set.
     */
    private ThemeHelper themeHelper = ThemeHelper.getOrCreate();

    /**
     * Recomputed on every call from the two strings, with null and empty treated alike as absent:
     * icon "a.png" with label "" gives ICON, both present gives ICON_WITH_LABEL, and neither gives
     * UNKNOWN, which the view rejects.
     */
    public ActionElementType getActionType() {
        if (actionIconUrl != null && !actionIconUrl.isEmpty()
                && (actionLabel == null || actionLabel.isEmpty())) {
            actionElementType = ActionElementType.ICON;
        } else if (actionLabel != null && !actionLabel.isEmpty()
                && (actionIconUrl == null || actionIconUrl.isEmpty())) {
            actionElementType = ActionElementType.LABEL;
        } else if (actionIconUrl != null && !actionIconUrl.isEmpty()
                && actionLabel != null && !actionLabel.isEmpty()) {
            actionElementType = ActionElementType.ICON_WITH_LABEL;
        } else {
            actionElementType = ActionElementType.UNKNOWN;
        }

        return actionElementType;
    }

    public String getActionLabelText() {
        return actionLabel;
    }

    public String getActionIconUrl() {
        return actionIconUrl;
    }

    public String getActionPath() {
        return actionPath;
    }

    public JsonNode getActionParams() {
        return actionParam;
    }

    public int getActionLabelColor() {
        // A missing color skips the theme helper and yields the gray default directly.
        if (actionLabelColor == null || actionLabelColor.isEmpty()) {
            return Color.parseColor(ACTION_LABEL_DEFAULT_GRAY_COLOR);
        }

        // Any non-empty value goes to the theme helper together with the parsed gray as its
        // fallback.
        return themeHelper.parseColor(actionLabelColor, Color.parseColor(ACTION_LABEL_DEFAULT_GRAY_COLOR));
    }

    public int getActionLabelFontSize() {
        // An absent label_size leaves the int at 0, so it maps to 14, as does any negative value.
        if(actionLabelSize < 1) {
            return ACTION_LABEL_DEFAULT_FONT_SIZE;
        }

        return actionLabelSize;
    }

    public TextElementStyleType getActionLabelFontStyle() {
        // Only a missing style yields BOLD here; non-empty text is passed to
        // TextElementStyleType.fromString as is.
        if (actionLabelStyle == null || actionLabelStyle.isEmpty()) {
            return ACTION_LABEL_DEFAULT_FONT_STYLE;
        }

        return TextElementStyleType.fromString(actionLabelStyle);
    }

    public void setActionLabelStyle(String actionLabelStyle) {
        this.actionLabelStyle = actionLabelStyle;
    }

    public void setActionLabelSize(int actionLabelSize) {
        this.actionLabelSize = actionLabelSize;
    }

    public void setActionLabelColor(String actionLabelColor) {
        this.actionLabelColor = actionLabelColor;
    }

    public void setActionIconUrl(String actionIconUrl) {
        this.actionIconUrl = actionIconUrl;
    }

    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }
}
