/*
 * Splits the carousel element into a passive view and a presenter. The presenter's single setup
 * call reads the whole config and drives the view through the enable, disable and setter calls
 * below. A part's setters are called only after it has been enabled.
 */
package com.prirero.android.cardblock.elements.carousel;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import java.util.List;

/** A card's carousel: a title, a detail label that may run a script, and a pager of child cards. */
public interface CarouselElementContract {
    /**
     * Receives only resolved values: colours as parsed ints, styles as TextElementStyleType, and
     * sizes already replaced by defaults where the config had none.
     */
    interface CarouselElementView {
        void enableTitle();

        void disableTitle();

        void setTitle(String title);

        void setTitleColor(int titleFontColor);

        void setTitleFontSize(int titleFontSize);

        void setTitleFontStyle(TextElementStyleType titleFontStyle);

        void enableDetail();

        void disableDetail();

        void setDetailLabel(String detailLabel);

        void setDetailLabelColor(int detailLabelFontColor);

        void setDetailLabelFontSize(int detailLabelFontSize);

        void setDetailLabelFontStyle(TextElementStyleType detailLabelFontStyle);

        void enableDetailAction();

        void disableDetailAction();

        /**
         * Called only when the detail label is shown and the config gives an action.
         */
        void setDetailAction(CarouselDetailAction detailAction);

        void enablePagerContainer();

        void disablePagerContainer();

        void setChilds(List<CardBlockInfo> cardBlockInfos);

        /**
         * Takes the share of the pager's width one card fills, not a pixel width. The presenter
         * sends 0.5 when the config gives none or a non-positive value.
         */
        void setChildWeight(double width);

        /**
         * Takes a height in dp. The presenter sends 0 when the config gives none.
         */
        void setChildHeight(int height);

        void setBackgroundColor(int backgroundColor);

        void setMargin(CardElementMargin margin);
    }

    interface CarouselElementPresenter {
        void setup(CarouselElementConfig carouselElementConfig);
    }

    /** The app script that a tap on the detail label runs. */
    interface CarouselDetailAction {
        String getActionPath();

        /**
         * Holds the script's parameters as a JSON tree.
         */
        JsonNode getActionParams();
    }
}
