/*
 * Declares the view and presenter halves of the tag element, plus the shape of a single tag. The
 * presenter's setup takes a CardElementConfig and drives the view through its enable and disable
 * toggles and its setters. The view receives the tags as TagElementImpl, and each tag carries an
 * ActionElementImpl.
 */
package com.prirero.android.cardblock.elements.tag;

import com.prirero.android.cardblock.elements.CardElementConfig;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.actions.ActionElementImpl;

import java.util.List;

/** A card's strip of tags: the presenter hands the view its title, tags, selectability and margin. */
public interface TagElementContract {
    interface TagElementView {
        void setBackgroundColor(int backgroundColor);

        void setMargin(CardElementMargin margin);

        void enableTitle();

        void disableTitle();

        void setTitle(String title);

        void enableList();

        void disableList();

        /**
         * Takes the implementing class TagElementImpl rather than the TagElement interface.
         */
        void setList(List<TagElementImpl> tagElements);

        void enableSelectable();

        void disableSelectable();
    }

    interface TagElementPresenter {
        void setup(CardElementConfig cardElementConfig);
    }

    /** One tag: its label, colours, selected state and the app script that a tap runs. */
    interface TagElement {
        String getLabel();

        boolean isSelected();

        /**
         * Sets the state that isSelected reads back. The two text colour getters give one colour
         * for the selected state and one for the default state.
         */
        void selected(boolean selected);

        String getBackgroundColor();

        String getTextSelectedColor();

        String getTextDefaultColor();

        ActionElementImpl getAction();
    }
}
