/*
 * Builds and themes a card block view from the embedded data of CardBlockInfo. setupBlockView lets
 * each card element set up its view against the holder's item view, then appends the views to the
 * card layout and hides the placeholder image. themeBlockView picks the card background colour.
 * When the data carries an action, it also makes a tap open a runscript deep link built from the
 * action path and params. Both steps work on the viewHolder set by the base class or by
 * setCardBlockViewHolder.
 */
package com.prirero.android.cardblock;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.prirero.android.cardblock.data.CardBlockAction;
import com.prirero.android.cardblock.data.CardBlockContent;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;

import java.util.ArrayList;
import java.util.List;

import o.AppLogger;
import o.ContrastModeProvider;
import shared.DeepLinkHandler;

public class CardBlockCreator extends NewBlockCreator<CardBlockContent, CardBlockCreator.CardBlockViewHolder> {

    /**
     * Plain fallback background, also passed as the default to colorFor and to theme colour
     * parsing.
     */
    public static final String CARD_DEFAULT_WHITE_BACKGROUND_COLOR = "#ffffffff";

    private final ContrastModeHelper contrastModeHelper = ContrastModeProvider.getContrastModeHelper();

    /**
     * Null until setup or setCardElements runs; setting a non-null list beforehand makes
     * setupBlockView skip building views.
     */
    private List<CardElementImpl> cardElements;

    @Override
    public BlockCreator setupBlockView() {
        super.setupBlockView();
        // Keeps a repeated setup call from adding the element views a second time.
        if (cardElements == null) {
            cardElements = new ArrayList<>();
            CardBlockInfo cardBlockInfo = (CardBlockInfo) getBlockInfo();

            // Without embedded data the list stays empty, so no views are added, but the
            // placeholder is still hidden.
            if (cardBlockInfo.getEmbeddedBlockData() != null) {
                cardElements = cardBlockInfo.getEmbeddedBlockData().getElements();
            }
            addCardElementsViews();
            hideCardPlaceHolder();
        }
        return this;
    }

    public void addCardElementsViews() {
        try {
            // Nothing happens without a view holder. An exception from any element is logged and
            // ends the loop, so later elements are not added.
            if (viewHolder != null) {
                for (CardElement cardElement : cardElements) {
                    cardElement.setupView(viewHolder.itemView);
                    View v = cardElement.getView();
                    viewHolder.blockCardLayout.addView(v);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public void hideCardPlaceHolder() {
        if (viewHolder != null) {
            // The card layout takes full width and content height as the placeholder goes away.
            viewHolder.blockCardLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            viewHolder.cardBlockPlaceholder.setVisibility(View.GONE);
        }
    }

    @Override
    public BlockCreator themeBlockView() {
        setCardBackgroundColor();
        setActionClickListener();
        return this;
    }

    public void setCardBackgroundColor() {
        try {
            CardBlockInfo cardBlockInfo = (CardBlockInfo) getBlockInfo();

            // Contrast appearance mode wins and uses Background3 with white as default. Otherwise
            // a non-empty theme colour is parsed with white as fallback; otherwise plain white is
            // used.
            if (cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme() != null &&
                    cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor() != null &&
                    !cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor().isEmpty()) {

                String themeColor = cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor();

                ((CardView) viewHolder.rootCardView).setCardBackgroundColor(
                        contrastModeHelper.getHasAppearance() ? contrastModeHelper.colorFor(ContrastModeColor.Background3,
                                Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)) :
                                ThemeHelper.getOrCreate().parseColor(themeColor, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)));
            } else {

                ((CardView) viewHolder.rootCardView).setCardBackgroundColor(
                        contrastModeHelper.getHasAppearance() ? contrastModeHelper.colorFor(ContrastModeColor.Background3,
                                Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)) : Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR));
            }

        } catch (Exception e) {
            // Any failure, including null embedded data reaching the chained getters above, is
            // logged and falls back to the same colour as the no-theme branch.
            showErrorLog("Block-Card - Exception while setting the background color card: " + e);
            ((CardView) viewHolder.rootCardView).setCardBackgroundColor(
                    contrastModeHelper.getHasAppearance() ? contrastModeHelper.colorFor(ContrastModeColor.Background3,
                            Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)) :
                            Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR));
        }
    }

    private void setActionClickListener() {
        // Missing embedded data leaves the card without a click listener.
        CardBlockInfo cardBlockInfo = (CardBlockInfo) getBlockInfo();
        CardBlockAction action = cardBlockInfo.getEmbeddedBlockData() == null ? null : cardBlockInfo.getEmbeddedBlockData().getCardBlockAction();
        if (action != null) {
            viewHolder.rootCardView.setOnClickListener(view -> {
                List<String> actions = new ArrayList<>();
                // The path is quoted but params are inserted unquoted, so params must already be
                // JSON text. For path a/b and params {"x":1}, the query is
                // {"path":"a/b","params":{"x":1}}.
                actions.add("prirero://runscript?" + "{\"path\":\"" + action.getActionPath() + "\",\"params\":" + action.getActionParams() + "}");
                DeepLinkHandler.open(actions);
            });
        }
    }

    public void showErrorLog(String error) {
        AppLogger.error(error);
    }

    public void setCardBlockViewHolder(CardBlockViewHolder cardBlockViewHolder) {
        viewHolder = cardBlockViewHolder;
    }

    public void setCardElements(List<CardElementImpl> cardElements) {
        this.cardElements = cardElements;
    }

    public static class CardBlockViewHolder extends BlockViewHolder {
        public LinearLayout blockCardLayout;
        /**
         * The card item itself; setCardBackgroundColor casts it to CardView, so the card item must
         * be one.
         */
        public ViewGroup rootCardView;
        public ImageView cardBlockPlaceholder;

        public CardBlockViewHolder(ViewGroup cardItem) {
            super(cardItem);
            rootCardView = cardItem;
            blockCardLayout = cardItem.findViewById(com.infiniti.meetings.R.id.blockCardLayout);
            cardBlockPlaceholder = cardItem.findViewById(com.infiniti.meetings.R.id.cardBlockPlaceholder);
        }

        public LinearLayout getBlockCardLayout() {
            return blockCardLayout;
        }
    }

}
