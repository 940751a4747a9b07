/*
 * Turns a TextElementConfig into calls on a TextElementView, replacing every missing or invalid
 * setting with a default before the view ever sees it. setup runs one step per property, and each
 * step reads one config getter and calls one view setter. The view only stores those values and
 * builds its widgets later. Colours are parsed through a replaceable ThemeHelper.
 */
package com.prirero.android.cardblock.elements.text;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.helpers.ThemeHelper;

import o.AppLogger;

public class TextElementPresenterImpl implements TextElementContract.TextElementPresenter {

    public static final String TEXT_DEFAULT_GRAY_COLOR = "#808080";
    public static final int TEXT_DEFAULT_SIZE_SP = 14;
    public static final CardElementPosition TEXT_DEFAULT_ALIGNMENT = CardElementPosition.LEFT;
    /**
     * All four margin constants are 8. setupTextMargin uses only the left one as the default for
     * every side.
     */
    public static final int CONTAINER_LEFT_MARGIN_DP = 8;
    public static final int CONTAINER_TOP_MARGIN_DP = 8;
    public static final int CONTAINER_RIGHT_MARGIN_DP = 8;
    public static final int CONTAINER_BOTTOM_MARGIN_DP = 8;
    private TextElementContract.TextElementView textElementView;
    private ThemeHelper themeHelper = ThemeHelper.getOrCreate();

    public TextElementPresenterImpl(TextElementContract.TextElementView textElementView) {
        this.textElementView = textElementView;
    }

    @Override
    public void setup(TextElementConfig elementConfig) {
        if (elementConfig == null) {
            throw new RuntimeException("Text element config is NULL!");
        }

        setupText(elementConfig);
        setupTextSize(elementConfig);
        setupTextColor(elementConfig);
        setupTextStyle(elementConfig);
        setupTextMargin(elementConfig);
        setupTextAlignment(elementConfig);
        setupMaxLines(elementConfig);
    }

    public void setupText(TextElementConfig elementConfig) {
        String text = elementConfig.getText();
        // Null and empty text are treated alike. The view is told to disable text and a warning is
        // logged.
        if (text == null || text.isEmpty()) {
            textElementView.disableText();
            showWarningLog("Block-Card: Text element configuration is missing, disable it");
        } else {
            textElementView.enableText();
            textElementView.setText(text);
        }
    }

    public void setupTextSize(TextElementConfig elementConfig) {
        Integer textSp = elementConfig.getSize();
        // Null, zero or negative sizes fall back to 14 sp. For example, 0 gives 14 and 18 stays
        // 18.
        if (textSp == null || textSp <= 0) {
            textElementView.setSize(TEXT_DEFAULT_SIZE_SP);
        } else {
            textElementView.setSize(textSp);
        }
    }

    public void setupTextColor(TextElementConfig elementConfig) {
        String textColorConfig = elementConfig.getColor();
        if (textColorConfig == null || textColorConfig.isEmpty()) {
            textElementView.setColor(Color.parseColor(TEXT_DEFAULT_GRAY_COLOR));
        } else {
            // The gray default is passed to themeHelper.parseColor as the fallback value alongside
            // the configured string.
            int colorInt = Color.parseColor(TEXT_DEFAULT_GRAY_COLOR);
            colorInt = themeHelper.parseColor(textColorConfig, colorInt);
            textElementView.setColor(colorInt);
        }
    }

    public void setupTextStyle(TextElementConfig elementConfig) {
        String textStyleConfig = elementConfig.getStyle();
        if (textStyleConfig == null || textStyleConfig.isEmpty()) {
            textElementView.setStyle(TextElementStyleType.NORMAL);
        } else {
            textElementView.setStyle(TextElementStyleType.fromString(textStyleConfig));
        }
    }

    /**
     * The config's own margin object is completed in place, so later reads of the config see the
     * filled-in values. For example, left=4 with the other sides null becomes 4, 8, 8, 8.
     */
    public void setupTextMargin(TextElementConfig elementConfig) {
        CardElementMargin textMargin = elementConfig.getCardElementMargin();
        Integer marginDp = CONTAINER_LEFT_MARGIN_DP;
        if (textMargin != null) {
            if (textMargin.getLeftMargin() == null) {
                textMargin.setLeftMargin(marginDp);
            }
            if (textMargin.getTopMargin() == null) {
                textMargin.setTopMargin(marginDp);
            }
            if (textMargin.getRightMargin() == null) {
                textMargin.setRightMargin(marginDp);
            }
            if (textMargin.getBottomMargin() == null) {
                textMargin.setBottomMargin(marginDp);
            }
        } else {
            textMargin = new CardElementMargin();
            textMargin.setLeftMargin(marginDp);
            textMargin.setTopMargin(marginDp);
            textMargin.setRightMargin(marginDp);
            textMargin.setBottomMargin(marginDp);
        }
        textElementView.setMargin(textMargin);
    }

    public void setupTextAlignment(TextElementConfig elementConfig) {
        String textAlignment = elementConfig.getAlignment();
        if (textAlignment == null || textAlignment.isEmpty()) {
            textElementView.setAlignment(TEXT_DEFAULT_ALIGNMENT);
        } else {
            textElementView.setAlignment(CardElementPosition.fromString(textAlignment));
        }
    }

    public void setupMaxLines(TextElementConfig elementConfig) {
        Integer maxLines = elementConfig.getMaxNumOfLines();
        // A null or non-positive limit leaves the view's value untouched rather than resetting it.
        if (maxLines != null && maxLines > 0) {
            textElementView.setMaxNumOfLines(maxLines);
        }
    }


    public void showWarningLog(String text) {
        AppLogger.warn(text);
    }

    /**
     * The replacement takes effect only for setupTextColor calls made after it, so it must be set
     * before setup.
     */
    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }
}
