/*
 * Builds the Android view tree for a card's action row: a RelativeLayout holding a left-aligned
 * and a right-aligned horizontal LinearLayout, each filled with one widget per action. setupView
 * runs the presenter, which calls back into the enable, disable and set methods to store the
 * action lists and the margin. getView then builds the tree once from that stored state and reuses
 * it afterwards. Each action becomes a text label, an icon, or an icon followed by a label, with
 * outer margins trimmed so the row sits flush with its container. Tapping a label or icon opens a
 * runscript deep link built from the action's path and params.
 */
package com.prirero.android.cardblock.elements.actions;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.infiniti.meetings.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;

import java.util.ArrayList;
import java.util.List;

import app.ImageLoader;
import o.AppLogger;
import common.DensityUtils;
import shared.DeepLinkHandler;

public class ActionsElementViewImpl extends CardElementImpl<ActionsElementConfig>
        implements ActionsElementContract.ActionsElementView {

    public static final int ZERO_MARGIN = 0;
    /**
     * Horizontal label and icon margins apply only between neighbouring actions, because the first
     * and last action have their outer side set to zero.
     */
    public static final int ACTION_LABEL_TOP_MARGIN_DP = 5;
    public static final int ACTION_LABEL_LEFT_MARGIN_DP = 8;
    public static final int ACTION_LABEL_RIGHT_MARGIN_DP = 8;
    public static final int ACTION_LABEL_BOTTOM_MARGIN_DP = 5;
    public static final int ACTION_ICON_TOP_MARGIN_DP = 5;
    public static final int ACTION_ICON_RIGHT_MARGIN_DP = 8;
    public static final int ACTION_ICON_BOTTOM_MARGIN_DP = 5;
    public static final int ACTION_ICON_LEFT_MARGIN_DP = 8;
    /**
     * Icons get a fixed 30 by 30 dp box, whatever the size of the image loaded into it.
     */
    public static final int ACTION_ICON_WIDTH_DP = 30;
    public static final int ACTION_ICON_HEIGHT_DP = 30;

    private RelativeLayout mainContainer;
    private LinearLayout leftContainer;
    private LinearLayout rightContainer;
    private CardElementMargin cardElementMargin;
    private List<ActionElementImpl> leftActions;
    private List<ActionElementImpl> rightActions;
    /**
     * Changed only through the enable and disable calls from the presenter; both start false, so a
     * side is not built unless the presenter enabled it.
     */
    private boolean isLeftActionsEnabled;
    private boolean isRightActionsEnabled;
    private int backgroundColor;

    private ActionsElementContract.ActionsElementPresenter actionsElementPresenter;

    /**
     * Each view creates its own presenter and hands it this, so the presenter's calls land back on
     * this instance.
     */
    public ActionsElementViewImpl() {
        actionsElementPresenter = new ActionsElementPresenterImpl(this);
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }

    public void setLeftActions(List<ActionElementImpl> actionElementList) {
        this.leftActions = actionElementList;
    }

    public void setRightActions(List<ActionElementImpl> actionElementList) {
        this.rightActions = actionElementList;
    }

    public void enableLeftActions() {
        isLeftActionsEnabled = true;
    }

    public void disableLeftActions() {
        isLeftActionsEnabled = false;
    }

    public void enableRightActions() {
        isRightActionsEnabled = true;
    }

    public void disableRightActions() {
        isRightActionsEnabled = false;
    }

    /**
     * Must run before getView: the presenter stores the margin and action lists that getView
     * reads, and setMargins would dereference a null margin without it.
     */
    @Override
    public void setupView(View parentView) {
        setParent(parentView);
        actionsElementPresenter.setup(getCardElementConfig());
    }

    @Override
    public View getView() {
        // After the first build the same container is returned and only detached from its current
        // parent, so later changes to the actions or margin do not show up.
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            initContainer();
            setMargins();
            setLefActionsEventually();
            setRightActionsEventually();
        }

        return mainContainer;
    }

    /**
     * A view can have only one parent, so the cached container must be removed before it can be
     * added somewhere else.
     */
    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup)mainContainer.getParent()).removeView(mainContainer);
        }
    }

    public void initContainer() {
        Context context = parent.getContext();

        mainContainer = new RelativeLayout(context);
        mainContainer.setId(R.id.cb_actions_container);
    }

    public void setMargins() {
        Context context = parent.getContext();

        // Uses LinearLayout params, matching the parent's width and wrapping the height, with the
        // presenter's dp margins passed through DensityUtils.dpToPx.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DensityUtils.dpToPx(cardElementMargin.getLeftMargin()), DensityUtils.dpToPx(cardElementMargin.getTopMargin()), DensityUtils.dpToPx(cardElementMargin.getRightMargin()), DensityUtils.dpToPx(cardElementMargin.getBottomMargin()));
        mainContainer.setLayoutParams(layoutParams);
    }

    public void setLefActionsEventually() {
        try {
            if (isLeftActionsEnabled) {
                initLeftContainer();

                // The position counter marks the first and last actions so their outer margin can
                // be zeroed; a single action is both first and last.
                int actionListSize = leftActions.size();
                int currentElement = 0;

                for (ActionsElementContract.ActionElement leftAction : leftActions) {
                    currentElement++;
                    boolean isFirstElement = (currentElement == 1);
                    boolean isLastElement = (actionListSize == currentElement);

                    View actionView = getActionView(leftAction, isFirstElement, isLastElement);
                    leftContainer.addView(actionView);
                }

                mainContainer.addView(leftContainer);
            }
        } catch(Exception e) {
            AppLogger.logError(e.getMessage());
        }
    }

    public void initLeftContainer() {
        Context context = parent.getContext();

        leftContainer = new LinearLayout(context);
        leftContainer.setId(R.id.cb_left_actions_container);
        leftContainer.setGravity(Gravity.CENTER_VERTICAL);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Bounding the left container by the right container's id keeps the two from overlapping
        // when both are present.
        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.cb_right_actions_container);
        layoutParams.addRule(RelativeLayout.START_OF, R.id.cb_right_actions_container);
        leftContainer.setLayoutParams(layoutParams);

        leftContainer.setOrientation(LinearLayout.HORIZONTAL);
    }


    public void setRightActionsEventually() {
        try {
            if (isRightActionsEnabled) {
                initRightContainer();

                int actionListSize = rightActions.size();
                int currentElement = 0;

                for (ActionsElementContract.ActionElement rightAction : rightActions) {
                    currentElement++;
                    boolean isFirstElement = (currentElement == 1);
                    boolean isLastElement = (actionListSize == currentElement);

                    View actionView = getActionView(rightAction, isFirstElement, isLastElement);
                    rightContainer.addView(actionView);
                }

                mainContainer.addView(rightContainer);
            }
        } catch(Exception e) {
            AppLogger.logError(e.getMessage());
        }
    }

    public void initRightContainer() {
        Context context = parent.getContext();

        rightContainer = new LinearLayout(context);
        rightContainer.setId(R.id.cb_right_actions_container);
        rightContainer.setGravity(Gravity.CENTER_VERTICAL);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightContainer.setLayoutParams(layoutParams);

        rightContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    public View getActionView(ActionsElementContract.ActionElement action, boolean isFirst, boolean isLast) throws Exception {
        // Dispatches on the type the action derives from its icon and label; UNKNOWN and any other
        // value throw, which the calling loop catches.
        switch(action.getActionType()) {
            case LABEL:
                return getLabelActionView(action, isFirst, isLast);
            case ICON:
                return getIconActionView(action, isFirst, isLast);
            case ICON_WITH_LABEL:
                return getIconWithLabelActionView(action, isFirst, isLast);
            case UNKNOWN:
                throw new Exception("Invalid ActionType: UNKNOWN");
            default:
                throw new Exception("Invalid ActionType: UNKNOWN");
        }
    }

    public View getLabelActionView(ActionsElementContract.ActionElement action, boolean isFirst, boolean isLast) {
        Context context = parent.getContext();

        TextView actionLabel = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // In a row of three, the first gets 0 left and 8 right, the middle 8 on both sides, and
        // the last 8 left and 0 right, leaving 16 dp between neighbours and none at the edges. A
        // lone action gets no horizontal margin. The vertical margins are 5 dp in every branch.
        if (isFirst && isLast) {
            layoutParams.setMargins(ZERO_MARGIN, DensityUtils.dpToPx(ACTION_LABEL_TOP_MARGIN_DP), ZERO_MARGIN, DensityUtils.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP));
        } else if (isFirst) {
            layoutParams.setMargins(ZERO_MARGIN, DensityUtils.dpToPx(ACTION_LABEL_TOP_MARGIN_DP), DensityUtils.dpToPx(ACTION_LABEL_RIGHT_MARGIN_DP), DensityUtils.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP));
        } else if (isLast) {
            layoutParams.setMargins(DensityUtils.dpToPx(ACTION_LABEL_LEFT_MARGIN_DP), DensityUtils.dpToPx(ACTION_LABEL_TOP_MARGIN_DP), ZERO_MARGIN, DensityUtils.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP));
        } else {
            layoutParams.setMargins(DensityUtils.dpToPx(ACTION_LABEL_LEFT_MARGIN_DP), DensityUtils.dpToPx(ACTION_LABEL_TOP_MARGIN_DP), DensityUtils.dpToPx(ACTION_LABEL_RIGHT_MARGIN_DP), DensityUtils.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP));
        }

        actionLabel.setLayoutParams(layoutParams);
        setFontStyle(action, actionLabel);
        actionLabel.setText(action.getActionLabelText());
        // TextView.setTextSize with one argument treats the value as sp, so the default 14 means
        // 14 sp.
        actionLabel.setTextSize(action.getActionLabelFontSize());
        actionLabel.setSingleLine(true);
        actionLabel.setTextColor(action.getActionLabelColor());

        setActionClickListener(actionLabel, action);
        return actionLabel;
    }

    // Anything that is not normal, italic or bold italic is drawn bold
    private void setFontStyle(ActionsElementContract.ActionElement action, TextView actionLabel) {
        switch (action.getActionLabelFontStyle()) {
            case NORMAL:
                actionLabel.setTypeface(Typeface.DEFAULT);
                break;
            case ITALIC:
                actionLabel.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case BOLD_ITALIC:
                actionLabel.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;
            default:
                actionLabel.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
        }
    }

    public View getIconActionView(ActionsElementContract.ActionElement action, boolean isFirst, boolean isLast) {
        Context context = parent.getContext();

        ImageView actionIcon = new ImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(ACTION_ICON_WIDTH_DP), DensityUtils.dpToPx(ACTION_ICON_HEIGHT_DP));

        // Same edge rule as for labels, using the icon's 8 dp horizontal and 5 dp vertical
        // margins.
        if (isFirst && isLast) {
            layoutParams.setMargins(ZERO_MARGIN, DensityUtils.dpToPx(ACTION_ICON_TOP_MARGIN_DP), ZERO_MARGIN, DensityUtils.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP));
        } else if (isFirst) {
            layoutParams.setMargins(ZERO_MARGIN, DensityUtils.dpToPx(ACTION_ICON_TOP_MARGIN_DP), DensityUtils.dpToPx(ACTION_ICON_RIGHT_MARGIN_DP), DensityUtils.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP));
        } else if (isLast) {
            layoutParams.setMargins(DensityUtils.dpToPx(ACTION_ICON_LEFT_MARGIN_DP), DensityUtils.dpToPx(ACTION_ICON_TOP_MARGIN_DP), ZERO_MARGIN, DensityUtils.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP));
        } else {
            layoutParams.setMargins(DensityUtils.dpToPx(ACTION_ICON_LEFT_MARGIN_DP), DensityUtils.dpToPx(ACTION_ICON_TOP_MARGIN_DP), DensityUtils.dpToPx(ACTION_ICON_RIGHT_MARGIN_DP), DensityUtils.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP));
        }

        actionIcon.setLayoutParams(layoutParams);
        // ImageLoader.load receives the URL and the target view; the box size is already fixed by
        // the params above.
        ImageLoader.load(action.getActionIconUrl(), actionIcon);

        setActionClickListener(actionIcon, action);
        return actionIcon;
    }

    public View getIconWithLabelActionView(ActionsElementContract.ActionElement action, boolean isFirst, boolean isLast) {
        Context context = parent.getContext();
        LinearLayout actionContainer = new LinearLayout(context);
        actionContainer.setOrientation(LinearLayout.HORIZONTAL);
        actionContainer.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        actionContainer.setLayoutParams(layoutParams);

        // Both children get the same first/last flags and so carry their own margins. As the first
        // of several, the icon has 0 left and 8 right, and so does the label, which puts 8 dp
        // between icon and label. Each child also gets its own click listener; the wrapper has
        // none.
        View actionIcon = getIconActionView(action, isFirst, isLast);
        View actionLabel = getLabelActionView(action, isFirst, isLast);

        actionContainer.addView(actionIcon);
        actionContainer.addView(actionLabel);

        return actionContainer;
    }

    public void setActionClickListener(View actionView, ActionsElementContract.ActionElement action) {
        // The link is built at click time, so it uses the action's path and params as they are
        // when tapped.
        actionView.setOnClickListener(v -> {
            List<String> actionList = new ArrayList<>();
            // The path is placed between quotes as is and the params JsonNode is appended in its
            // text form, giving for example {"path":"a/b","params":{"x":1}} after the question
            // mark; null params are appended as the text null.
            actionList.add("prirero://runscript?{\"path\":\"" + action.getActionPath() + "\",\"params\":" + action.getActionParams() + "}");

            DeepLinkHandler.open(actionList);
        });
    }

    /**
     * Once a container is set here, getView takes the reuse branch and skips building.
     */
    public void setMainContainer(RelativeLayout mainContainer) {
        this.mainContainer = mainContainer;
    }

    /**
     * Writes the same field as setMargin.
     */
    public void setCardElementMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }
}
