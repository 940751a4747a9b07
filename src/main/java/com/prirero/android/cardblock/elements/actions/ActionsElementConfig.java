/*
 * Extends the element config with two action lists read from left_actions and right_actions; the
 * margin comes from the base config. Neither list has a default, so each stays null when its key
 * is absent.
 */
package com.prirero.android.cardblock.elements.actions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

import java.util.List;

/** An actions element's config: the actions on the left and on the right of the row. */
public class ActionsElementConfig extends CardElementConfig {
    @JsonProperty("left_actions")
    private List<ActionElementImpl> leftActions;
    @JsonProperty("right_actions")
    private List<ActionElementImpl> rightActions;

    public List<ActionElementImpl> getLeftActions() {
        return leftActions;
    }

    public List<ActionElementImpl> getRightActions() {
        return rightActions;
    }
}
