/*
 * Binds a list-row block to its views. setupBlockView fills the subtitle text and loads the
 * right-hand image. themeBlockView applies style directives to the subtitle, right image and
 * coloured side tag, hides an empty subtitle and centres the title vertically. Click handling is
 * inherited from OldBlockCreator.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;

import app.ImageLoader;

public class ListRowBlockCreator extends OldBlockCreator<ListRowBlockContent, ListRowBlockCreator.ListRowBlockViewHolder> {

	@Override
	public ListRowBlockCreator setupBlockView() {
		super.setupBlockView();

		viewHolder.subtitleView.setText(optionalRender(getBlockContent().getSubtitleText()));
		// Shown again, since the view may be reused; themeBlockView may hide it (theme or empty text).
		viewHolder.subtitleView.setVisibility(View.VISIBLE);
		// optionalRender is applied to the image URI before ImageLoader puts the result into
		// rightImageView.
		ImageLoader.load(optionalRender(getBlockContent().getRightImageUri()), viewHolder.rightImageView);

		return this;
	}

    @Override
    public ListRowBlockCreator themeBlockView() {
        super.themeBlockView();

        // One directives node drives the subtitle style, the right image and the side tag
        // background.
        JsonNode directives = getBlockDirectives();
        Themer.applyTextStyle("subtitle", viewHolder.subtitleView, directives, null);
        Themer.applyImageView("right_image_view", viewHolder.rightImageView, directives);
        Themer.applyBackground("side_tag_view", viewHolder.colouredSideTagView, directives, null);

		// An empty subtitle is hidden so it takes no space.
		if (TextUtils.isEmpty(viewHolder.subtitleView.getText().toString())) {
			viewHolder.subtitleView.setVisibility(View.GONE);
		}

        //center title vertically
        viewHolder.titleView.setGravity(Gravity.CENTER_VERTICAL);

        return this;
    }


    public static class ListRowBlockViewHolder extends BlockCreator.BlockViewHolder {
		final TextView subtitleView;
		final ImageView rightImageView;
        final View colouredSideTagView;

        /**
         * The inflated row must contain the subtitle, right image and side tag ids; findViewById
         * gives null for a missing one, and the casts assume a TextView and an ImageView.
         */
        public ListRowBlockViewHolder(ViewGroup viewGroup) {
            super(viewGroup);
            subtitleView = (TextView) viewGroup.findViewById(com.infiniti.meetings.R.id.block_subtitle);
            rightImageView = (ImageView) viewGroup.findViewById(com.infiniti.meetings.R.id.block_right_image);
            colouredSideTagView = viewGroup.findViewById(com.infiniti.meetings.R.id.coloured_side_tag);
        }
	}

}
