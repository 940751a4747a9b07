/*
 * Decides from an ActionsElementConfig what the actions view will show, and pushes those decisions
 * into the view through its contract setters before the view builds anything. setup checks the
 * config, then handles the left list, the right list and the outer margin, in that order. Each
 * side is either enabled with its list or disabled with a logged warning, and every margin side
 * left null is filled with 8 dp. The presenter keeps no state of its own beyond the view it writes
 * to.
 */
package com.prirero.android.cardblock.elements.actions;

import com.prirero.android.cardblock.elements.CardElementMargin;

import java.util.List;

import o.AppLogger;

public class ActionsElementPresenterImpl implements ActionsElementContract.ActionsElementPresenter {
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP = 8;
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP = 8;
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP = 8;

    private ActionsElementContract.ActionsElementView actionsElementView;

    /**
     * The view passes itself in from its own constructor, so each view is paired with its own
     * presenter.
     */
    public ActionsElementPresenterImpl(ActionsElementContract.ActionsElementView actionsElementView) {
        this.actionsElementView = actionsElementView;
    }

    public void setup(ActionsElementConfig actionsElementConfig) {
        // A null config fails fast here instead of failing on the first getter below.
        if (actionsElementConfig == null) {
            throw new RuntimeException("Actions config is NULL!");
        }

        setupLeftActions(actionsElementConfig);
        setupRightActions(actionsElementConfig);
        setActionsMargin(actionsElementConfig);
    }

    public void setupLeftActions(ActionsElementConfig actionsElementConfig) {
        List<ActionElementImpl> leftActionList = actionsElementConfig.getLeftActions();
        // Null and empty lists are treated alike: the side is switched off, so the view skips
        // building its container.
        if (leftActionList == null || leftActionList.isEmpty()) {
            actionsElementView.disableLeftActions();
            showWarningLog("Block-Card: Actions left configuration is missing!");
        } else {
            actionsElementView.enableLeftActions();
            actionsElementView.setLeftActions(leftActionList);
        }
    }

    public void setupRightActions(ActionsElementConfig actionsElementConfig) {
        List<ActionElementImpl> rightActionList = actionsElementConfig.getRightActions();
        if (rightActionList == null || rightActionList.isEmpty()) {
            actionsElementView.disableRightActions();
            showWarningLog("Block-Card: Actions right configuration is missing!");
        } else {
            actionsElementView.enableRightActions();
            actionsElementView.setRightActions(rightActionList);
        }
    }

    public void setActionsMargin(ActionsElementConfig actionsElementConfig) {
        // When the config has a margin object, its null sides are filled in place, so the config
        // itself changes; for example, left 16 with the rest null becomes 16, 8, 8, 8.
        CardElementMargin cardElementMargin = actionsElementConfig.getCardElementMargin();

        if (cardElementMargin != null) {
            if (cardElementMargin.getLeftMargin() == null) {
                cardElementMargin.setLeftMargin(MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            }

            if (cardElementMargin.getTopMargin() == null) {
                cardElementMargin.setTopMargin(MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP);
            }

            if (cardElementMargin.getRightMargin() == null) {
                cardElementMargin.setRightMargin(MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            }

            if (cardElementMargin.getBottomMargin() == null) {
                cardElementMargin.setBottomMargin(MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
            }
        } else {
            // With no margin in the config, a fresh all-8 margin goes only to the view; the config
            // keeps its null.
            cardElementMargin = new CardElementMargin();
            cardElementMargin.setLeftMargin(MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            cardElementMargin.setTopMargin(MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP);
            cardElementMargin.setRightMargin(MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            cardElementMargin.setBottomMargin(MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
        }

        actionsElementView.setMargin(cardElementMargin);
    }

    public void showWarningLog(String message) {
        AppLogger.logWarning(message);
    }
}
