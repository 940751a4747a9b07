/*
 * Pairs a passive divider view with a presenter whose one setup call takes the whole config. The
 * view receives only resolved values: an int colour, an int thickness and a margin.
 */
package com.prirero.android.cardblock.elements.divider;

import com.prirero.android.cardblock.elements.CardElementMargin;

/** A card's divider line: the presenter turns its config into the view's colour, thickness and margin. */
public interface DividerElementContract {
    interface DividerElementView {
        void setThickness(int thickness);

        void setBackgroundColor(int backgroundColor);

        void setMargin(CardElementMargin cardElementMargin);
    }

    interface DividerPresenter {
        void setup(DividerElementConfig dividerElementConfig);
    }
}
