/*
 * Fills and styles a list header block. setupBlockView shows the subtitle only when it has text
 * and hides it otherwise. themeBlockView runs the base theming first and then styles both title
 * and subtitle with the Foreground1 contrast color. The nested holder adds the subtitle view and
 * supplies the header's own title id.
 */
package com.prirero.android.models.block.common;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.NullNode;
import com.infiniti.meetings.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;

public class ListHeaderBlockCreator extends NewBlockCreator<ListHeaderContent, ListHeaderBlockCreator.ListHeaderBlockViewHolder> {

    ListHeaderBlockCreator() {
    }

    @Override
    public ListHeaderBlockCreator setupBlockView() {
        super.setupBlockView();
        // A null or empty subtitle is set to GONE rather than INVISIBLE, so the header leaves no
        // blank space for it.
        if (!TextUtils.isEmpty(getBlockContent().getSubtitle())) {
            viewHolder.subtitle.setVisibility(View.VISIBLE);
            viewHolder.subtitle.setText(getBlockContent().getSubtitle());
        } else {
            viewHolder.subtitle.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public ListHeaderBlockCreator themeBlockView() {
        // The base theming runs first, so these two calls have the last word. Neither passes a
        // style key or any directives, so only the Foreground1 color source is given.
        super.themeBlockView();

        Themer.applyTextStyle(null, viewHolder.subtitle, NullNode.getInstance(), ContrastModeColor.Foreground1);
        Themer.applyTextStyle(null, viewHolder.titleView, NullNode.getInstance(), ContrastModeColor.Foreground1);
        return this;
    }

    public static class
            ListHeaderBlockViewHolder extends BlockCreator.BlockViewHolder {

        TextView subtitle;

        public ListHeaderBlockViewHolder(ViewGroup itemView) {
            super(itemView);
            subtitle = (TextView) itemView.findViewById(R.id.listHeaderSubtitle);
        }

        @Override
        public int getBlockTitleId() {
            return R.id.listHeaderTitle;
        }
    }
}
