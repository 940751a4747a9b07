/*
 * Row content that adds a subtitle and a right-side image uri to the title. Value equality covers
 * all three fields, with the title compared through super.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

public class ListRowBlockContent extends BlockContent {
    private static final long serialVersionUID = 1L;

    @JsonProperty("subtitle")
    private String subtitleText;

    @JsonProperty("right_image_uri")
    private String rightImageUri;

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getRightImageUri() {
        return rightImageUri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class check comes before the cast, so a different type returns false instead of
        // throwing.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) return false;
        ListRowBlockContent that = (ListRowBlockContent) o;
        return Objects.equals(subtitleText, that.subtitleText)
                && Objects.equals(rightImageUri, that.rightImageUri);
    }

    @Override
    public int hashCode() {
        // Mixes the title hash from super with both row fields, so equal rows hash alike.
        return Objects.hash(super.hashCode(), subtitleText, rightImageUri);
    }
}
