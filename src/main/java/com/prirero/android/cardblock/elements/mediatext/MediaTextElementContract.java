/*
 * Splits the media-text element into a view that stores values and a presenter whose setup maps a
 * config onto it. The view implementation below builds nothing until getView, so all these calls
 * must come before it. Each enable or disable decides whether a part is built, and the setters
 * hold the values it is built with.
 */
package com.prirero.android.cardblock.elements.mediatext;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

/** A card's media-text element: an image beside a title and subtitle, with a side title that may run a script. */
public interface MediaTextElementContract {
    interface MediaTextView {
        void enableImage();

        void disableImage();

        void setImageSrc(String imageSrc);

        /**
         * RIGHT puts the image after the texts. Any other value, including null, puts it before
         * them.
         */
        void setImagePosition(CardElementPosition imagePosition);

        /**
         * CIRCLE crops the loaded image to a circle and takes precedence over the corner radius.
         */
        void setImageShape(CardElementShape imageShape);

        void setImageWidth(int imageWidthDp);

        void setImageHeight(int imageHeightDp);

        /**
         * Applied only when positive and the shape is not CIRCLE.
         */
        void setImageCornerRadius(int imageCornerRadius);

        void enableTitle();

        void disableTitle();

        void setTitle(String title);

        void setTitleFontSize(int titleFontSizeSp);

        void setTitleColor(int titleColor);

        void setTitleFontStyle(TextElementStyleType titleFontStyle);

        /**
         * A count of 0 leaves the title untruncated. A positive count caps it with an ending
         * ellipsis.
         */
        void setTitleMaxNumOfLines(int maxLines);

        void enableSubtitle();

        void disableSubtitle();

        void setSubTitle(String subtitle);

        void setSubTitleFontSize(int subtitleFontSizeSp);

        void setSubTitleColor(int subtitleColor);

        void setSubTitleFontStyle(TextElementStyleType subtitleFontStyle);

        /**
         * Follows the same rule as the title: 0 means no limit.
         */
        void setSubTitleMaxNumOfLines(int maxLines);

        void enableSideTitle();

        void disableSideTitle();

        void setSideTitle(String sideTitle);

        void setSideTitleColor(int sideTitleColor);

        void setSideTitleFontSize(int sideTitleFontSizeSp);

        void setSideTitleFontStyle(TextElementStyleType sideTitleFontStyle);

        void enableSideTitleAction();

        void disableSideTitleAction();

        /**
         * Takes the Jackson-bound class itself, so its path and params come straight from the card
         * JSON.
         */
        void setSideTitleAction(MediaTextElementSideTitleActionImpl sideTitleAction);

        void setMargin(CardElementMargin margin);
    }

    interface MediaTextPresenter {
        void setup(MediaTextElementConfig mediaTextElementConfig);
    }
}
