/*
 * Maps an image element configuration onto an image view. It sets the source, size, corners and
 * margin, then an optional title and subtitle drawn over the image, and finally a tinted overlay
 * color. setup rejects a null config and calls each step in a fixed order. Every step reads one or
 * a few settings, replaces missing or non-positive values with the constants declared here, and
 * calls the matching view setter. Colors go through the theme helper, and the overlay color
 * carries an alpha derived from the configured opacity. Only a missing image source is logged as a
 * warning.
 */
package com.prirero.android.cardblock.elements.image;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

import androidx.core.graphics.ColorUtils;
import o.AppLogger;

public class ImageElementPresenterImpl implements ImageElementContract.ImageElementPresenter {

    public static final int IMAGE_DEFAULT_LEFT_MARGIN_DP = 0;
    public static final int IMAGE_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int IMAGE_DEFAULT_RIGHT_MARGIN_DP = 0;
    public static final int IMAGE_DEFAULT_BOTTOM_MARGIN_DP = 8;

    public static final int IMAGE_HEIGHT_DEFAULT_DP = 100;
    public static final int IMAGE_WIDTH_DEFAULT_DP = 100;
    public static final String IMAGE_OVERLAY_COLOR_DEFAULT = "#000000";
    public static final float IMAGE_OVERLAY_OPACITY_DEFAULT = 0.5f;
    public static final int IMAGE_TITLE_TEXT_MAX_LINES_DEFAULT = 0;
    public static final TextElementStyleType IMAGE_TITLE_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;
    public static final int IMAGE_TITLE_DEFAULT_FONT_SIZE_SP = 24;
    public static final String IMAGE_TITLE_COLOR_DEFAULT = "#FFFFFF";
    public static final int IMAGE_SUBTITLE_DEFAULT_FONT_SIZE_SP = 14;
    public static final String IMAGE_SUBTITLE_COLOR_DEFAULT = "#FFFFFF";
    public static final TextElementStyleType IMAGE_SUBTITLE_DEFAULT_FONT_STYLE = TextElementStyleType.NORMAL;


    private ImageElementContract.ImageElementView imageElementView;
    /**
     * Obtained once from getOrCreate. setThemeHelper replaces it and must be called before setup
     * to change how title, subtitle and overlay colors are parsed.
     */
    private ThemeHelper themeHelper = ThemeHelper.getOrCreate();

    public ImageElementPresenterImpl(ImageElementContract.ImageElementView imageElementView) {
        this.imageElementView = imageElementView;
    }

    @Override
    public void setup(ImageElementConfig imageElementConfig) {
        // Fails at once on a null config, since every step below dereferences it.
        if (imageElementConfig == null) {
            throw new RuntimeException("Block-Card: Image configuration is NULL!");
        }
        setupImage(imageElementConfig);
        setupOverlayTitleText(imageElementConfig);
        setupOverlayTitleColor(imageElementConfig);
        setupOverlayTitleSize(imageElementConfig);
        setupOverlayTitleTextStyle(imageElementConfig);
        setupOverlayTitleMaxNumOfLines(imageElementConfig);
        setupOverlaySubtitleText(imageElementConfig);
        setupOverlaySubtitleSize(imageElementConfig);
        setupOverlaySubtitleColor(imageElementConfig);
        setupOverlaySubtitleTextStyle(imageElementConfig);
        setupOverlayColorAndOpacity(imageElementConfig);

    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }

    /**
     * Runs all six image steps even when the source is missing, so a disabled image still gets a
     * size and margin.
     */
    public void setupImage(ImageElementConfig config) {
        setupImageUrl(config);
        setupImageHeight(config);
        setupImageWidth(config);
        setupImageMaxWidth(config);
        setupImageCornerRadius(config);
        setImageMargin(config);

    }

    public void setupImageUrl(ImageElementConfig config) {
        String imageUrl = config.getUrl();
        // An empty or missing source disables the image and logs a warning; any non-empty string
        // is passed on unchanged, without validation.
        if (imageUrl == null || imageUrl.isEmpty()) {
            imageElementView.disableImage();
            showWarningLog("Block-Card: Image src configuration is empty or missing!");
        } else {
            imageElementView.enableImage();
            imageElementView.setImageSrc(imageUrl);
        }
    }

    public void setupImageHeight(ImageElementConfig config) {
        Integer imageHeight = config.getHeight();
        // Null, zero or negative heights fall back to 100 without a warning, so a configured -5
        // becomes 100.
        if (imageHeight == null || imageHeight <= 0) {
            imageElementView.setImageHeight(IMAGE_HEIGHT_DEFAULT_DP);
        } else {
            imageElementView.setImageHeight(imageHeight);
        }
    }

    public void setupImageWidth(ImageElementConfig config) {
        Integer imageWidth = config.getWidth();
        if (imageWidth == null || imageWidth <= 0) {
            imageElementView.setImageWidth(IMAGE_WIDTH_DEFAULT_DP);
        } else {
            imageElementView.setImageWidth(imageWidth);
        }
    }

    public void setupImageMaxWidth(ImageElementConfig config) {
        Integer imageMaxWidth = config.getMaxWidth();
        // Unlike height and width there is no default: without a positive value the setter is not
        // called, and the view keeps whatever maximum it already has.
        if (imageMaxWidth != null && imageMaxWidth > 0) {
            imageElementView.setImageMaxWidth(imageMaxWidth);
        }
    }

    public void setupImageCornerRadius(ImageElementConfig config) {
        Integer imageCornerRadius = config.getCornerRadius();
        // Same rule as the maximum width: a zero or negative radius leaves the view untouched
        // rather than resetting it.
        if (imageCornerRadius != null && imageCornerRadius > 0) {
            imageElementView.setImageCornerRadius(imageCornerRadius);
        }
    }

    public void setupOverlayTitleText(ImageElementConfig imageElementConfig) {
        String overlayTitleText = imageElementConfig.getTitle();
        // An empty title disables the overlay title, yet its color, size, style and line count are
        // still set by the steps that follow in setup.
        if (overlayTitleText == null || overlayTitleText.isEmpty()) {
            imageElementView.disableOverlayTitle();
        } else {
            imageElementView.enableOverlayTitle();
            imageElementView.setOverlayTitle(overlayTitleText);
        }
    }

    public void setupOverlayTitleColor(ImageElementConfig imageElementConfig) {
        String overlayTitleColor = imageElementConfig.getTitleColor();

        if (overlayTitleColor == null || overlayTitleColor.isEmpty()) {
            imageElementView.setOverlayTitleFontColor(Color.parseColor(IMAGE_TITLE_COLOR_DEFAULT));
        } else {
            // A configured color is parsed by the theme helper, with the white default as the
            // second argument.
            imageElementView.setOverlayTitleFontColor(themeHelper.parseColor(overlayTitleColor,Color.parseColor(IMAGE_TITLE_COLOR_DEFAULT)));
        }
    }

    public void setupOverlayTitleSize(ImageElementConfig imageElementConfig) {
        Integer overlayTitleSize = imageElementConfig.getTitleSize();
        if (overlayTitleSize == null || overlayTitleSize <= 0) {
            imageElementView.setOverlayTitleFontSize(IMAGE_TITLE_DEFAULT_FONT_SIZE_SP);
        } else {
            imageElementView.setOverlayTitleFontSize(overlayTitleSize);
        }
    }

    public void setupOverlayTitleTextStyle(ImageElementConfig imageElementConfig) {
        String overlayTextStyle = imageElementConfig.getTitleStyle();
        if (overlayTextStyle == null || overlayTextStyle.isEmpty()) {
            imageElementView.setOverlayTitleFontStyle(IMAGE_TITLE_DEFAULT_FONT_STYLE);
        } else {
            // The style string is handed to TextElementStyleType.fromString as is; only null or
            // empty selects bold.
            imageElementView.setOverlayTitleFontStyle(TextElementStyleType.fromString(overlayTextStyle));
        }
    }

    public void setupOverlayTitleMaxNumOfLines(ImageElementConfig imageElementConfig) {
        // Starts at 0 and is replaced only by a positive config value, so null, 0 and -1 all send
        // 0 to the view.
        int maxLines = IMAGE_TITLE_TEXT_MAX_LINES_DEFAULT;
        Integer overlayTitleMaxLines = imageElementConfig.getTitleMaxLines();
        if (overlayTitleMaxLines != null && overlayTitleMaxLines > 0) {
            maxLines = overlayTitleMaxLines;
        }
        imageElementView.setOverlayTitleMaxNumOfLines(maxLines);
    }

    public void setupOverlaySubtitleText(ImageElementConfig imageElementConfig) {
        String overlaySubtitleText = imageElementConfig.getSubtitle();
        // Mirrors the title: an empty subtitle disables it, yet size, color and style are still
        // applied afterwards.
        if (overlaySubtitleText == null || overlaySubtitleText.isEmpty()) {
            imageElementView.disableOverlaySubtitle();
        } else {
            imageElementView.enableOverlaySubtitle();
            imageElementView.setOverlaySubtitle(overlaySubtitleText);
        }
    }

    public void setupOverlaySubtitleColor(ImageElementConfig imageElementConfig) {
        String overlaySubtitleColor = imageElementConfig.getSubtitleColor();
        if (overlaySubtitleColor == null || overlaySubtitleColor.isEmpty()) {
            imageElementView.setOverlaySubtitleFontColor(Color.parseColor(IMAGE_SUBTITLE_COLOR_DEFAULT));
        } else {
            imageElementView.setOverlaySubtitleFontColor(themeHelper.parseColor(overlaySubtitleColor,Color.parseColor(IMAGE_SUBTITLE_COLOR_DEFAULT)));
        }
    }

    public void setupOverlaySubtitleSize(ImageElementConfig imageElementConfig) {
        Integer overlaySubtitleSize = imageElementConfig.getSubtitleSize();
        if (overlaySubtitleSize == null || overlaySubtitleSize <= 0) {
            imageElementView.setOverlaySubtitleFontSize(IMAGE_SUBTITLE_DEFAULT_FONT_SIZE_SP);
        } else {
            imageElementView.setOverlaySubtitleFontSize(overlaySubtitleSize);
        }
    }

    public void setupOverlaySubtitleTextStyle(ImageElementConfig imageElementConfig) {
        String overlaySubtitleStyle = imageElementConfig.getSubtitleStyle();
        if (overlaySubtitleStyle == null || overlaySubtitleStyle.isEmpty()) {
            // Only null or empty selects the normal style; any other string goes through
            // fromString.
            imageElementView.setOverlaySubtitleFontStyle(IMAGE_SUBTITLE_DEFAULT_FONT_STYLE);
        } else {
            imageElementView.setOverlaySubtitleFontStyle(TextElementStyleType.fromString(overlaySubtitleStyle));
        }
    }

    public void setImageMargin(ImageElementConfig config) {
        CardElementMargin imageMargin = config.getCardElementMargin();

        // A present margin has only its null sides filled, so top=0 with the rest null gives 0, 0,
        // 0, 8: an explicit 0 is kept. An absent margin gets the defaults 0, 8, 0, 8.
        if (imageMargin != null) {
            if(imageMargin.getLeftMargin() == null)   imageMargin.setLeftMargin(IMAGE_DEFAULT_LEFT_MARGIN_DP);
            if(imageMargin.getTopMargin() == null)    imageMargin.setTopMargin(IMAGE_DEFAULT_TOP_MARGIN_DP);
            if(imageMargin.getRightMargin() == null)  imageMargin.setRightMargin(IMAGE_DEFAULT_RIGHT_MARGIN_DP);
            if(imageMargin.getBottomMargin() == null) imageMargin.setBottomMargin(IMAGE_DEFAULT_BOTTOM_MARGIN_DP);
        }
        else {
            imageMargin = new CardElementMargin();
            imageMargin.setLeftMargin(IMAGE_DEFAULT_LEFT_MARGIN_DP);
            imageMargin.setTopMargin(IMAGE_DEFAULT_TOP_MARGIN_DP);
            imageMargin.setRightMargin(IMAGE_DEFAULT_RIGHT_MARGIN_DP);
            imageMargin.setBottomMargin(IMAGE_DEFAULT_BOTTOM_MARGIN_DP);
        }

        imageElementView.setMargin(imageMargin);
    }

    public void setupOverlayColorAndOpacity(ImageElementConfig imageElementConfig) {
        String defaultOverlayColor = IMAGE_OVERLAY_COLOR_DEFAULT;
        // This parsed default is used only when no overlay color is configured; the other branch
        // parses again, with the same default as the second argument.
        int overlayColor = Color.parseColor(defaultOverlayColor);
        String overlayColorConfiguration = imageElementConfig.getOverlayColor();

        // Both branches pass through getOverlayOpacity, so the color sent to the view carries an
        // alpha derived from the opacity setting in every case.
        if (overlayColorConfiguration == null || overlayColorConfiguration.isEmpty())
            overlayColor = getOverlayOpacity(imageElementConfig, overlayColor);
        else {
            int configuredOverlayColor = themeHelper.parseColor(overlayColorConfiguration, Color.parseColor(defaultOverlayColor));
            overlayColor = getOverlayOpacity(imageElementConfig, configuredOverlayColor);
        }

        imageElementView.setOverlayColorAndOpacity(overlayColor);
    }

    public int getOverlayOpacity(ImageElementConfig imageElementConfig, int overlayColor) {
        Float overlayOpacity = imageElementConfig.getOverlayOpacity();

        // Only null is defaulted to 0.5; a configured value is clamped to 0..1.
        if (overlayOpacity == null) overlayOpacity = IMAGE_OVERLAY_OPACITY_DEFAULT;
        // For example, 1.4 clamps to 1 and -0.2 clamps to 0, so the alpha computed next stays
        // within 0..255.
        overlayOpacity = Math.max(0f, Math.min(1f, overlayOpacity));

        int opacityAsIntValue = convertFloatOpacityValueToAlphaIntValue(overlayOpacity);
        // Replaces only the alpha byte and keeps the RGB channels, so the default black at 0.5
        // becomes alpha 127, which is 0x7F000000.
        return ColorUtils.setAlphaComponent(overlayColor, opacityAsIntValue);
    }

    /**
     * Converts an opacity in the range 0..1 to an alpha value in the range 0..255.
     */
    public int convertFloatOpacityValueToAlphaIntValue(Float value) {
        // The cast truncates rather than rounds: 0.5 gives 127.5 and then 127, while 1 gives
        // exactly 255.
        return (int) (value * 255.0f);
    }

    public void showWarningLog(String message) {
        AppLogger.warn(message);
    }

}
