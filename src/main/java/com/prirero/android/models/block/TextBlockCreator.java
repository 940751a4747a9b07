/*
 * Fills the text block's views from its TextContent, styles them and fits their text into the
 * block's height. setupBlockView binds the subtitle, body and three images, hiding the ones whose
 * content is empty. themeBlockView applies directive styles and then schedules the line fitting,
 * which trims line counts after layout, once sizes are known. adjustViewHeight stretches the card
 * of an elevated block taller than a single cell. TextBlockViewHolder holds the child views that
 * these methods share.
 */
package com.prirero.android.models.block;

import static android.text.TextUtils.TruncateAt.END;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.infiniti.meetings.R;
import com.prirero.android.helpers.Themer;

import androidx.core.view.ViewCompat;
import app.ImageLoader;
import o.PhotoImageView;

public class TextBlockCreator extends OldBlockCreator<TextContent, TextBlockCreator.TextBlockViewHolder> {

    /**
     * Subtitle and body are set to GONE on empty text and VISIBLE otherwise, so a reused holder
     * never keeps a stale visibility from earlier content.
     */
    @Override
    public TextBlockCreator setupBlockView() {
        super.setupBlockView();
        if (TextUtils.isEmpty(getBlockContent().getSubtitleText())) {
            viewHolder.subtitleView.setVisibility(View.GONE);
        } else {
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
            viewHolder.subtitleView.setText(optionalRender(getBlockContent().getSubtitleText()));
        }
        if (TextUtils.isEmpty(getBlockContent().getBodyText())) {
            viewHolder.bodyView.setVisibility(View.GONE);
        } else {
            viewHolder.bodyView.setVisibility(View.VISIBLE);
            viewHolder.bodyView.setText(optionalRender(getBlockContent().getBodyText()));
        }

        // The accessibility delegate goes on the text container only when actions exist; with null
        // actions the container keeps whatever delegate it already had.
        if (getActions() != null) {
            ViewCompat.setAccessibilityDelegate(viewHolder.textsLayout, accessibilityClickDelegate);
        }

        // Unlike the side images, the title image's visibility is never changed, and a null URI
        // just skips the load.
        if (getBlockContent().getTitleImageUri() != null) {
            ImageLoader.load(optionalRender(getBlockContent().getTitleImageUri()), viewHolder.titleImageView);
        }

        // The left image is shown only when the URI is present and renders to a non-empty string;
        // a null URI or an empty rendered one both hide it, and the right image below follows the
        // same rule.
        if (getBlockContent().getLeftImageUri() != null) {
            String url = optionalRender(getBlockContent().getLeftImageUri());
            if (!TextUtils.isEmpty(url)) {
                viewHolder.leftImageView.setVisibility(View.VISIBLE);
                ImageLoader.load(url, viewHolder.leftImageView);
            } else viewHolder.leftImageView.setVisibility(View.GONE);
        } else viewHolder.leftImageView.setVisibility(View.GONE);

        if (getBlockContent().getRightImageUri() != null) {
            String url = optionalRender(getBlockContent().getRightImageUri());
            if (!TextUtils.isEmpty(url)) {
                viewHolder.rightImageView.setVisibility(View.VISIBLE);
                ImageLoader.load(url, viewHolder.rightImageView);
            } else viewHolder.rightImageView.setVisibility(View.GONE);
        } else viewHolder.rightImageView.setVisibility(View.GONE);

        return this;
    }

    /**
     * The work is posted to the block view so it runs after layout, when getLineCount and
     * getHeight report laid-out values rather than zero.
     */
    private void setTextViewsLines() {

        viewHolder.getBlockView().post(() -> {
            float textFontSize = viewHolder.titleView.getTextSize();
            float subtitleFontSize = viewHolder.subtitleView.getTextSize();
            float bodyFontSize = viewHolder.bodyView.getTextSize();

            int textLineCount = viewHolder.titleView.getLineCount();
            int subtitlelines = viewHolder.subtitleView.getLineCount();
            int bodyTextLines = viewHolder.bodyView.getLineCount();
            int initialTextLineCount = textLineCount;
            int initialSubtitleLines = subtitlelines;
            int initialBodyTextLines = bodyTextLines;

            // Estimated height is each view's line count times its text size in pixels, with line
            // spacing and padding ignored.
            float textAllLinesHeight = (textLineCount * textFontSize) + (subtitlelines * subtitleFontSize) + (bodyTextLines * bodyFontSize);
            float containerViewHeight = viewHolder.getBlockView().getHeight();

            float sizeMultiplier = isSingleHeightBlock() ? 1f : 1.4f;
            // Holds the title view's start padding, which scales the reserved margin below.
            float textViewWidth = viewHolder.titleView.getPaddingStart();

            int constantWidthOffset = 8;
            // Lines come off the body first, then the subtitle, then the title, never below one
            // each, until the estimate fits or all are at one line. Example: container 300,
            // padding 10 and single height give a limit of 300 - 80 = 220; title 2×20, subtitle
            // 2×16 and body 12×14 total 240, so two body lines go (226, then 212) and the body
            // ends at 10.
            while (textAllLinesHeight > containerViewHeight - (constantWidthOffset * sizeMultiplier) * textViewWidth)  {
                if (bodyTextLines > 1) {
                    --bodyTextLines;
                    textAllLinesHeight -= bodyFontSize;
                } else if (subtitlelines > 1) {
                    --subtitlelines;
                    textAllLinesHeight -= subtitleFontSize;
                } else if (textLineCount > 1) {
                    --textLineCount;
                    textAllLinesHeight -= textFontSize;
                } else {
                    break;
                }
            }

            // Only views whose count changed get fixed lines and end ellipsis, so the others keep
            // their own wrapping.
            if (textLineCount != initialTextLineCount) {
                viewHolder.titleView.setLines(textLineCount);
                viewHolder.titleView.setEllipsize(END);
            }

            if (subtitlelines != initialSubtitleLines) {
                viewHolder.subtitleView.setLines(subtitlelines);
                viewHolder.subtitleView.setEllipsize(END);
            }

            if (bodyTextLines != initialBodyTextLines) {
                viewHolder.bodyView.setLines(bodyTextLines);
                viewHolder.bodyView.setEllipsize(END);
            }
        });
    }

    /**
     * For elevated blocks taller than SINGLE, the first child's height is multiplied and grows by
     * room for the shadow gaps between stacked cells. Example: height 100, multiplier 2 and a 9 px
     * dimension give an offset of 4 by integer division, so 200 + 1×4×2 = 208.
     */
    @Override
    public BlockCreator adjustViewHeight() {
        super.adjustViewHeight();
        if (elevated && getViewHeight() != BlockInfo.UiInfo.Height.SINGLE) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) viewHolder.getBlockView().getChildAt(0).getLayoutParams();
            int baseHeight = (int) viewHolder.itemView.getContext().getResources().getDimension(2131165289);
            int multiplier = getViewHeight().getHeightMultiplier();
            int cardShadowVerticalOffset = baseHeight / 2;
            lp.height = lp.height * multiplier + ((multiplier - 1) * cardShadowVerticalOffset * 2);
        }
        return this;
    }

    /**
     * The parent's theming runs first, then child styles from the block directives;
     * setTextViewsLines comes last so the fitting uses the text sizes just applied.
     */
    @Override
    public TextBlockCreator themeBlockView() {
        super.themeBlockView();
        JsonNode blockDirectives = getBlockDirectives();
        Themer.applyTextStyle("subtitle", viewHolder.subtitleView, blockDirectives, null);
        Themer.applyTextStyle("body", viewHolder.bodyView, blockDirectives, null);
        Themer.applyImageView("title_image", viewHolder.titleImageView, blockDirectives);
        Themer.applyImageView("left_image_view", viewHolder.leftImageView, blockDirectives);
        Themer.applyImageView("right_image_view", viewHolder.rightImageView, blockDirectives);
        Themer.applyBackground("side_tag_view", viewHolder.colouredSideTagView, blockDirectives, null);
        setTextViewsLines();

        return this;
    }


    /**
     * Each child view is looked up by id once at construction, so the creator methods reach them
     * without repeated findViewById calls.
     */
    public static class TextBlockViewHolder extends BlockCreator.BlockViewHolder {

        final TextView subtitleView;
        final TextView bodyView;
        final ImageView titleImageView;
        final PhotoImageView leftImageView;
        final PhotoImageView rightImageView;
        final View colouredSideTagView;
        final LinearLayout textsLayout;

        public TextBlockViewHolder(ViewGroup itemView) {
            super(itemView);
            subtitleView = (TextView) itemView.findViewById(R.id.block_subtitle);
            bodyView = (TextView) itemView.findViewById(R.id.block_body);
            titleImageView = (ImageView) itemView.findViewById(R.id.block_title_image);
            leftImageView = (PhotoImageView) itemView.findViewById(R.id.block_left_image);
            rightImageView = (PhotoImageView) itemView.findViewById(R.id.block_right_image);
            colouredSideTagView = itemView.findViewById(R.id.coloured_side_tag);
            textsLayout = itemView.findViewById(R.id.llTexts);
        }
    }
}
