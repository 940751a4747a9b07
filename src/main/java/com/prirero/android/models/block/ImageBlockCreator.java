/*
 * Renders an image block: after the base setup it sets the image's content description and loads
 * its URI, and when theming it applies the image_view directives after the base theming.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.fasterxml.jackson.databind.JsonNode;
import com.infiniti.meetings.R;
import com.prirero.android.helpers.Themer;

import app.ImageLoader;
import o.PhotoImageView;

public class ImageBlockCreator extends OldBlockCreator<ImageContent, ImageBlockCreator.ImageBlockViewHolder> {

    @Override
    public ImageBlockCreator setupBlockView() {
        super.setupBlockView();
        viewHolder.imageView.setContentDescription(optionalRender(getBlockContent().getContentDescription()));

        String uri = optionalRender(getBlockContent().getImageUri());

        // A null or empty URI skips loading, leaving whatever the view already shows.
        if (!TextUtils.isEmpty(uri)) {
            ImageLoader.load(uri, viewHolder.imageView);
        }
        return this;
    }

    @Override
    public ImageBlockCreator themeBlockView() {
        super.themeBlockView();
        JsonNode directives = getBlockDirectives();
        Themer.applyImageView("image_view", viewHolder.imageView, directives);
        return this;
    }

    public static class ImageBlockViewHolder extends BlockCreator.BlockViewHolder {

        final PhotoImageView imageView;
        public ImageBlockViewHolder(ViewGroup parent) {
            super(parent);
            // If block_image is not a PhotoImageView this cast throws, which createBlockViewHolder
            // catches, returning a null holder.
            this.imageView = (PhotoImageView) parent.findViewById(R.id.block_image);
        }
    }
}
