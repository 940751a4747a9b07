/*
 * Text content with a subtitle, a body and three image uris next to the title, each null when
 * absent from the JSON. equals needs the same class, an equal title through super and all five
 * fields equal. hashCode mixes the same six values, so equality and hash always change together.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

public class TextContent extends BlockContent {
    private static final long serialVersionUID = 1L;

    @JsonProperty("subtitle")
    private String subtitleText;

    @JsonProperty("body")
    private String bodyText;

    @JsonProperty("title_image_uri")
    private String titleImageUri;

    @JsonProperty("left_image_uri")
    private String leftImageUri;

    @JsonProperty("right_image_uri")
    private String rightImageUri;

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getBodyText() {
        return bodyText;
    }

    public String getTitleImageUri() {
        return titleImageUri;
    }

    public String getLeftImageUri() {
        return leftImageUri;
    }

    public String getRightImageUri() {
        return rightImageUri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class check guards the cast; super.equals adds the title comparison.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) return false;
        TextContent that = (TextContent) o;
        return Objects.equals(subtitleText, that.subtitleText)
                && Objects.equals(bodyText, that.bodyText)
                && Objects.equals(titleImageUri, that.titleImageUri)
                && Objects.equals(leftImageUri, that.leftImageUri)
                && Objects.equals(rightImageUri, that.rightImageUri);
    }

    @Override
    public int hashCode() {
        // A field added to equals must be added here too, or equal contents could hash
        // differently.
        return Objects.hash(super.hashCode(), subtitleText, bodyText, titleImageUri, leftImageUri, rightImageUri);
    }
}
