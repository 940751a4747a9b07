/*
 * Renders an empty-state block on top of the base creator's setup: an optional image loaded from a
 * URL, hidden when loading fails, and an optional title. Theming does nothing for this block.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.infiniti.meetings.R;

import app.ImageLoader;

public class EmptyStateBlockCreator extends NewBlockCreator<EmptyStateContent, EmptyStateBlockCreator.EmptyStateBLockViewHolder> {


    @Override
    public EmptyStateBlockCreator setupBlockView() {
        super.setupBlockView();

        // A null or empty URL skips loading and leaves the image view as the layout defines it.
        if (!TextUtils.isEmpty(getBlockContent().getImageUrl())) {
            ImageLoader.load(getBlockContent().getImageUrl(), viewHolder.emptyStateImage, new ImageLoader.LoadingListener() {
                @Override
                public void onLoadingFailed(Exception failReason) {
                    viewHolder.emptyStateImage.setVisibility(View.GONE);
                }
            });
        }
        // An empty title leaves the view's existing text untouched.
        if (!TextUtils.isEmpty(getBlockContent().getTitleText())) {
            viewHolder.titleView.setText(getBlockContent().getTitleText());
        }

        return this;
    }

    @Override
    public BlockCreator themeBlockView() {
        return this;
    }

    public static class EmptyStateBLockViewHolder extends BlockCreator.BlockViewHolder {
        private final ImageView emptyStateImage;

        public EmptyStateBLockViewHolder(ViewGroup parent) {
            super(parent);
            emptyStateImage = (ImageView) parent.findViewById(R.id.emptyStateImage);
        }

        @Override
        protected int getBlockTitleId() {
            return R.id.emptyStateText;
        }

    }
}
