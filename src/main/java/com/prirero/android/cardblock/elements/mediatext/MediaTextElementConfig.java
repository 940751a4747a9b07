/*
 * Holds the settings of a media-text card element as they are read from JSON. Jackson fills each
 * private field from the key named in its @JsonProperty annotation, and the presenter reads the
 * values back through the getters. Every field is a reference type, so a key missing from the JSON
 * leaves its field null. The presenter treats null as "use the default". No setters, defaulting or
 * validation happen in this class.
 */
package com.prirero.android.cardblock.elements.mediatext;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

/**
 * Extends CardElementConfig, which supplies the getCardElementMargin value that the presenter uses
 * for the element's spacing. The fields below add image, side-title, title and subtitle settings.
 */
public class MediaTextElementConfig extends CardElementConfig {

    /**
     * Each string is the exact JSON key that Jackson matches for one field, so changing any of
     * these values changes which input keys the config accepts.
     */
    private static final String IMAGE_SHAPE_KEY = "image_shape";
    private static final String IMAGE_LEFT_URL_KEY = "image_url";
    private static final String IMAGE_WIDTH_CONFIG_KEY = "image_width";
    private static final String IMAGE_CORNER_RADIUS = "image_corner_radius";
    private static final String IMAGE_HEIGHT_CONFIG_KEY = "image_height";
    private static final String TITLE_KEY = "title";
    private static final String TITLE_FONT_STYLE_KEY = "title_style";
    private static final String TITLE_FONT_SIZE_KEY = "title_size";
    private static final String TITLE_MAX_NUM_OF_LINES = "title_max_lines";
    private static final String TITLE_COLOR_KEY = "title_color";
    private static final String SIDETITLE_KEY = "sidetitle";
    private static final String SIDETITLE_COLOR_KEY = "sidetitle_color";
    private static final String SIDETITLE_FONT_STYLE_KEY = "sidetitle_style";
    private static final String SIDETITLE_FONT_SIZE_KEY = "sidetitle_size";
    private static final String SIDETITLE_ACTION_KEY = "sidetitle_action";
    private static final String SUBTITLE_KEY = "subtitle";
    private static final String SUBTITLE_COLOR_KEY = "subtitle_color";
    private static final String SUBTITLE_FONT_STYLE_KEY = "subtitle_style";
    private static final String SUBTITLE_FONT_SIZE_KEY = "subtitle_size";
    private static final String SUBTITLE_MAX_NUM_OF_LINES = "subtitle_max_lines";

    // MediaText
    @JsonProperty(SIDETITLE_KEY)
    private String sideTitle;

    /**
     * Deserialized from a nested JSON object into this concrete action class. When the key is
     * missing, the field stays null and the presenter disables the side-title action.
     */
    @JsonProperty(SIDETITLE_ACTION_KEY)
    private MediaTextElementSideTitleActionImpl sideTitleAction;

    @JsonProperty(SIDETITLE_COLOR_KEY)
    private String sideTitleColor;

    @JsonProperty(SIDETITLE_FONT_STYLE_KEY)
    private String sideTitleStyle;

    /**
     * Sizes, dimensions, corner radius and line counts are Integer rather than int, so an absent
     * key (null) can be told apart from a given value. The presenter still treats zero and
     * negative values the same as absent.
     */
    @JsonProperty(SIDETITLE_FONT_SIZE_KEY)
    private Integer sideTitleSize;

    @JsonProperty(IMAGE_LEFT_URL_KEY)
    private String imageUrl;

    @JsonProperty(IMAGE_SHAPE_KEY)
    private String imageShape;

    /**
     * In the presenter, a null or non-positive width or height becomes 50. A missing corner
     * radius, by contrast, leaves the view's radius unchanged.
     */
    @JsonProperty(IMAGE_WIDTH_CONFIG_KEY)
    private Integer imageWidth;

    @JsonProperty(IMAGE_HEIGHT_CONFIG_KEY)
    private Integer imageHeight;

    @JsonProperty(IMAGE_CORNER_RADIUS)
    private Integer imageCornerRadius;

    @JsonProperty(TITLE_KEY)
    private String title;

    @JsonProperty(TITLE_FONT_SIZE_KEY)
    private Integer titleSize;

    @JsonProperty(TITLE_FONT_STYLE_KEY)
    private String titleStyle;

    @JsonProperty(TITLE_COLOR_KEY)
    private String titleColor;

    @JsonProperty(TITLE_MAX_NUM_OF_LINES)
    private Integer titleMaxNumOfLines;

    @JsonProperty(SUBTITLE_KEY)
    private String subtitle;

    @JsonProperty(SUBTITLE_COLOR_KEY)
    private String subtitleColor;

    @JsonProperty(SUBTITLE_FONT_STYLE_KEY)
    private String subtitleStyle;

    @JsonProperty(SUBTITLE_FONT_SIZE_KEY)
    private Integer subtitleSize;

    @JsonProperty(SUBTITLE_MAX_NUM_OF_LINES)
    private Integer subTitleMaxNumOfLines;

    /**
     * The getters return the raw deserialized values with no fallback. Callers must handle null
     * and empty strings themselves, as every setup method in the presenter does.
     */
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

    public Integer getTitleMaxNumOfLines() {
        return titleMaxNumOfLines;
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

    public Integer getSubTitleMaxNumOfLines() {
        return subTitleMaxNumOfLines;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageShape() {
        return imageShape;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    public Integer getImageCornerRadius() {
        return imageCornerRadius;
    }

    public String getSideTitle() {
        return sideTitle;
    }

    public String getSideTitleColor() {
        return sideTitleColor;
    }

    public Integer getSideTitleSize() {
        return sideTitleSize;
    }

    public String getSideTitleStyle() {
        return sideTitleStyle;
    }

    /**
     * Returns the stored action object itself, not a copy, so a caller that changes it changes
     * what this config holds.
     */
    public MediaTextElementSideTitleActionImpl getSideTitleAction() {
        return sideTitleAction;
    }

}
