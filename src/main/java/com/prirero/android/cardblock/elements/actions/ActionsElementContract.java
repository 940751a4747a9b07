/*
 * The presenter takes the parsed config in setup and pushes its pieces to the view: the margin,
 * each side's action list, and whether each side is enabled. ActionElement is the read side of one
 * action, giving its display type, label and icon, the script path and params, and the label
 * styling.
 */
package com.prirero.android.cardblock.elements.actions;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import java.util.List;

/** A card's row of actions: the presenter hands the view its left and right actions and margin. */
public interface ActionsElementContract {
    interface ActionsElementView {
        void setBackgroundColor(int backgroundColor);

        void setMargin(CardElementMargin cardElementMargin);

        void setLeftActions(List<ActionElementImpl> actionElementList);

        void setRightActions(List<ActionElementImpl> actionElementList);

        void enableLeftActions();

        void disableLeftActions();

        void enableRightActions();

        void disableRightActions();
    }

    interface ActionsElementPresenter {
        void setup(ActionsElementConfig actionsElementConfig);
    }

    /** One action: an icon, a label or both, and the app script that a tap runs. */
    interface ActionElement {
        ActionElementType getActionType();

        String getActionLabelText();

        String getActionIconUrl();

        String getActionPath();

        JsonNode getActionParams();

        /**
         * Colour and font size are ints here, while the carousel config keeps its colours and
         * sizes in raw form.
         */
        int getActionLabelColor();

        int getActionLabelFontSize();

        TextElementStyleType getActionLabelFontStyle();
    }
}
