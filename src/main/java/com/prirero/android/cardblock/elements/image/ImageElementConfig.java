/*
 * Jackson binds each field to the snake_case JSON key in its annotation, and each getter returns
 * the raw value unchanged. Numbers are boxed, so a missing key reads as null rather than 0.
 * Colours and styles stay strings for the presenter to parse.
 */
package com.prirero.android.cardblock.elements.image;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

/** An image element's config: the image and its size, the overlay texts and colour; an absent value stays null and the presenter uses its default. */
public class ImageElementConfig extends CardElementConfig {
    /**
     * Holds the image source, passed to the view as a string.
     */
    @JsonProperty("url")
    private String url;
    @JsonProperty("height")
    private Integer height;
    @JsonProperty("width")
    private Integer width;
    /**
     * Bound from max_width independently of width. The view has a separate setter for each.
     */
    @JsonProperty("max_width")
    private Integer maxWidth;
    @JsonProperty("corner_radius")
    private Integer cornerRadius;
    /**
     * The title and subtitle below are drawn over the image, matching the overlay setters of the
     * view.
     */
    @JsonProperty("title")
    private String title;
    @JsonProperty("title_color")
    private String titleColor;
    @JsonProperty("title_size")
    private Integer titleSize;
    @JsonProperty("title_style")
    private String titleStyle;
    /**
     * The view can cap lines only for the overlay title; the subtitle has no matching key.
     */
    @JsonProperty("title_max_lines")
    private Integer titleMaxLines;
    @JsonProperty("subtitle")
    private String subtitle;
    @JsonProperty("subtitle_color")
    private String subtitleColor;
    @JsonProperty("subtitle_size")
    private Integer subtitleSize;
    @JsonProperty("subtitle_style")
    private String subtitleStyle;
    /**
     * Holds the overlay colour as a string. The view takes colour and opacity together as one int,
     * so the two are combined before reaching it.
     */
    @JsonProperty("overlay_color")
    private String overlayColor;
    /**
     * Boxed as Float, so a missing opacity reads as null rather than 0.
     */
    @JsonProperty("overlay_opacity")
    private Float overlayOpacity;

    public String getUrl() {
        return url;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getMaxWidth() {
        return maxWidth;
    }

    public Integer getCornerRadius() {
        return cornerRadius;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public Integer getTitleSize() {
        return titleSize;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public Integer getTitleMaxLines() {
        return titleMaxLines;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public Integer getSubtitleSize() {
        return subtitleSize;
    }

    public String getSubtitleStyle() {
        return subtitleStyle;
    }

    public String getOverlayColor() {
        return overlayColor;
    }

    public Float getOverlayOpacity() {
        return overlayOpacity;
    }
}
