/*
 * Draws a separator line whose color and margins come from the block's theme directives.
 * themeBlockView takes the color from the contrast-mode helper when that helper has an appearance.
 * Otherwise it parses the "color" directive, falling back to a resource color. It then writes the
 * four margin directives into the separator's layout params, and setupBlockView only passes
 * through to the base.
 */
package com.prirero.android.models.block.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.infiniti.meetings.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.block.BlockContent;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;

import o.ContrastModeProvider;

public class SeparatorBlockCreator extends NewBlockCreator<BlockContent, SeparatorBlockCreator.SeparatorBlockViewHolder> {

    private static final String THEME_COLOR = "color";
    private static final String THEME_MARGIN_TOP = "margin_top";
    private static final String THEME_MARGIN_BOTTOM = "margin_bottom";
    private static final String THEME_MARGIN_LEFT = "margin_left";
    private static final String THEME_MARGIN_RIGHT = "margin_right";


    SeparatorBlockCreator() {
    }

    @Override
    public SeparatorBlockCreator themeBlockView() {
        final ContrastModeHelper contrast = ContrastModeProvider.getContrastModeHelper();
        final JsonNode theme = getBlockDirectives();

        // This resource color is the fallback both for the contrast helper and for the parser when
        // the directive gives no usable color.
        final int defaultColor = viewHolder.separator.getResources().getColor(2131099779);
        final int color = (contrast.getHasAppearance()) ? contrast.colorFor(ContrastModeColor.Background2, defaultColor)
                : ThemeHelper.getOrCreate().parseColor(theme.path(THEME_COLOR).asText(), defaultColor);
        viewHolder.separator.setBackgroundColor(color);

        // The cast holds only while the separator's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.separator.getLayoutParams();
        // path() never returns null, and a missing key yields a node whose asInt(0) is 0, so an
        // absent margin means no margin. Values are used as pixels without conversion.
        layoutParams.topMargin = theme.path(THEME_MARGIN_TOP).asInt((0));
        layoutParams.bottomMargin = theme.path(THEME_MARGIN_BOTTOM).asInt((0));
        layoutParams.leftMargin = theme.path(THEME_MARGIN_LEFT).asInt((0));
        layoutParams.rightMargin = theme.path(THEME_MARGIN_RIGHT).asInt((0));
        // Writing the params back makes the view lay out again with the new margins.
        viewHolder.separator.setLayoutParams(layoutParams);

        return this;
    }

    @Override
    public BlockCreator setupBlockView() {
        return super.setupBlockView();
    }

    public static class SeparatorBlockViewHolder extends BlockCreator.BlockViewHolder {

        private final View separator;

        public SeparatorBlockViewHolder(ViewGroup itemView) {
            super(itemView);

            separator = itemView.findViewById(R.id.vSeparator);
        }
    }

}
