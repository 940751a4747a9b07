/*
 * Turns a divider configuration into concrete color, thickness and margin values and pushes them
 * to the divider view through its setters. setup rejects a null config, then runs the color,
 * thickness and margin steps in that order. Each step substitutes a default when a setting is
 * absent or unusable, and the color and thickness steps log a warning when they do. The view only
 * stores these values, so setup has to run before the view builds its widget.
 */
package com.prirero.android.cardblock.elements.divider;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.helpers.ThemeHelper;

import o.AppLogger;

public class DividerElementPresenterImpl implements DividerElementContract.DividerPresenter {

    public static final String DIVIDER_DEFAULT_COLOR = "#808080";
    public static final int DIVIDER_DEFAULT_THICKNESS = 1;

    public static final int DIVIDER_MARGIN_LEFT_DP = 8;
    public static final int DIVIDER_MARGIN_TOP_DP = 8;
    public static final int DIVIDER_MARGIN_RIGHT_DP = 8;
    public static final int DIVIDER_MARGIN_BOTTOM_DP = 8;

    /**
     * Obtained once from getOrCreate; setThemeHelper swaps it, which only affects colors parsed by
     * later setup calls.
     */
    private ThemeHelper themeHelper = ThemeHelper.getOrCreate();
    private DividerElementContract.DividerElementView dividerElementView;

    public DividerElementPresenterImpl(DividerElementContract.DividerElementView dividerElementView) {
        this.dividerElementView = dividerElementView;
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }


    @Override
    public void setup(DividerElementConfig dividerElementConfig) {
        // A null config fails here with a clear message rather than with a NullPointerException
        // inside one of the three steps below.
        if(dividerElementConfig == null){
            throw new RuntimeException("Divider config is NULL!");
        }

        setDividerColor(dividerElementConfig);
        setDividerThickness(dividerElementConfig);
        setDividerMargin(dividerElementConfig);
    }

    public void setDividerColor(DividerElementConfig dividerElementConfig) {
        String dividerColor = dividerElementConfig.getColor();

        if(dividerColor ==null || dividerColor.isEmpty()){
             dividerElementView.setBackgroundColor(Color.parseColor(DIVIDER_DEFAULT_COLOR));
             showWarningLog("Block-Card: Divider color configuration is missing, set default value");

        } else {
            // A configured string goes through the theme helper, with the grey default as the
            // second argument; no warning is logged on this path.
            dividerElementView.setBackgroundColor(themeHelper.parseColor(dividerColor,Color.parseColor(DIVIDER_DEFAULT_COLOR)));
        }
    }

    public void setDividerThickness(DividerElementConfig dividerElementConfig) {
        Integer dividerThickness = dividerElementConfig.getThickness();

        // Zero and negative values count as missing: 0 becomes 1 with a warning, while 3 passes
        // through as 3.
        if(dividerThickness == null || dividerThickness<=0){
            dividerElementView.setThickness(DIVIDER_DEFAULT_THICKNESS);
            showWarningLog("Block-Card: Divider thickness configuration is missing, set default value");
        } else {
            dividerElementView.setThickness(dividerThickness);
        }
    }

    public void setDividerMargin(DividerElementConfig dividerElementConfig) {

        CardElementMargin dividerMargin = dividerElementConfig.getCardElementMargin();

        // An absent margin gets 8 on all four sides. A present one has only its null sides filled
        // on the object the config returned, so left=16 with the rest null yields 16, 8, 8, 8.
        if(dividerMargin==null){
            dividerMargin = new CardElementMargin();
            dividerMargin.setLeftMargin(DIVIDER_MARGIN_LEFT_DP);
            dividerMargin.setTopMargin(DIVIDER_MARGIN_TOP_DP);
            dividerMargin.setRightMargin(DIVIDER_MARGIN_RIGHT_DP);
            dividerMargin.setBottomMargin(DIVIDER_MARGIN_BOTTOM_DP);

        } else {
            if (dividerMargin.getLeftMargin() == null)   dividerMargin.setLeftMargin(DIVIDER_MARGIN_LEFT_DP);
            if (dividerMargin.getTopMargin() == null)    dividerMargin.setTopMargin(DIVIDER_MARGIN_TOP_DP);
            if (dividerMargin.getRightMargin() == null)  dividerMargin.setRightMargin(DIVIDER_MARGIN_RIGHT_DP);
            if (dividerMargin.getBottomMargin() == null) dividerMargin.setBottomMargin(DIVIDER_MARGIN_BOTTOM_DP);
        }

        dividerElementView.setMargin(dividerMargin);
    }

    public void showWarningLog(String message) {
        AppLogger.warn(message);
    }
}
