/*
 * Pairs the text view's setters with a presenter whose setup takes a TextElementConfig. The view
 * receives converted values rather than the config's strings: an int colour, a size in sp, a
 * CardElementPosition for alignment and a TextElementStyleType for style. enableText and
 * disableText switch the element on or off.
 */
package com.prirero.android.cardblock.elements.text;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;

/** A card's text element: the presenter turns its config into what the view shows. */
public interface TextElementContract {
    interface TextElementView {
        void enableText();

        void disableText();

        void setText(String text);

        void setAlignment(CardElementPosition textPosition);

        void setSize(int textSizeSp);

        void setColor(int textColor);

        void setStyle(TextElementStyleType textElementStyleType);

        void setMaxNumOfLines(int maxLines);

        void setBackgroundColor(int backgroundColor);

        void setMargin(CardElementMargin margin);
    }

    interface TextElementPresenter {
        void setup(TextElementConfig elementConfig);
    }
}
