/*
 * Splits the image element into a passive view and a presenter whose setup takes the whole config.
 * The view receives only resolved values, such as parsed int colours and TextElementStyleType
 * styles. Enable and disable calls switch the image, the overlay title and the overlay subtitle on
 * or off.
 */
package com.prirero.android.cardblock.elements.image;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

/** A card's image with an optional overlay title and subtitle: the presenter turns its config into what the view shows. */
public interface ImageElementContract {
    interface ImageElementView {
        void enableImage();

        void disableImage();

        void setImageSrc(String imageSrc);

        void setImageWidth(int imageWidth);

        void setImageHeight(int imageHeight);

        void setImageMaxWidth(int imageMaxWidth);

        void setImageCornerRadius(int imageCornerRadius);

        void setOverlayTitle(String title);

        void setOverlayTitleFontSize(int textFontSize);

        void setOverlayTitleFontStyle(TextElementStyleType textFontStyle);

        void setOverlayTitleFontColor(int textFontColor);

        /**
         * Only the overlay title has a line cap; the subtitle has no such setter.
         */
        void setOverlayTitleMaxNumOfLines(int maxLines);

        void enableOverlayTitle();

        void disableOverlayTitle();

        void enableOverlaySubtitle();

        void disableOverlaySubtitle();

        void setOverlaySubtitle(String subtitle);

        void setOverlaySubtitleFontSize(int textFontSize);

        void setOverlaySubtitleFontStyle(TextElementStyleType textFontStyle);

        void setOverlaySubtitleFontColor(int textFontColor);

        /**
         * Colour and alpha arrive packed in one int. The config's separate overlay colour and
         * opacity must therefore be merged before this call.
         */
        void setOverlayColorAndOpacity(int colorAndAlpha);

        void setBackgroundColor(int color);

        void setMargin(CardElementMargin margin);
    }

    interface ImageElementPresenter {
        void setup(ImageElementConfig imageElementConfig);
    }
}
