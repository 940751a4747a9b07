/*
 * Adds an "image_url" to the block title. equals needs the same class, an equal title through
 * super and an equal image url.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

public class EmptyStateContent extends BlockContent {
    private static final long serialVersionUID = 1L;

    @JsonProperty("image_url")
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass() || !super.equals(o)) return false;
        EmptyStateContent that = (EmptyStateContent) o;
        return Objects.equals(imageUrl, that.imageUrl);
    }

    @Override
    public int hashCode() {
        // Mixes the title hash from super with the image url, matching what equals compares.
        return Objects.hash(super.hashCode(), imageUrl);
    }
}
