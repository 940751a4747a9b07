/*
 * Turns a deserialized media-text config into calls on a media-text view, filling gaps with fixed
 * defaults. setup is the single entry point. It rejects a null config, then runs one setup method
 * per property: image, side title, title, subtitle, and finally margin. Each method reads one
 * config value and either passes it to the view or falls back to a constant. Missing text or image
 * content disables that part of the view and logs a warning. Title and subtitle colors come from
 * the contrast-mode helper whenever it reports an appearance; otherwise they are parsed through
 * the replaceable theme helper.
 */
package com.prirero.android.cardblock.elements.mediatext;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;

import o.ServiceLocator;
import o.AppLogger;

public class MediaTextElementPresenterImpl implements MediaTextElementContract.MediaTextPresenter {
    /**
     * Fetched once from the service locator when the presenter is constructed. Only the title and
     * subtitle color setups consult it.
     */
    private final ContrastModeHelper contrastModeHelper = ServiceLocator.contrastModeHelper();

    private MediaTextElementContract.MediaTextView mediaTextView;
    /**
     * Defaults to the shared instance from getOrCreate. Replace it through setThemeHelper before
     * calling setup if colors should be parsed by another helper.
     */
    private ThemeHelper themeHelper = ThemeHelper.getOrCreate();

    /**
     * Default container spacing. setupMargin uses these values for any side the config leaves
     * null, or for all four sides when the config has no margin at all.
     */
    public static final int CONTAINER_DEFAULT_LEFT_MARGIN_DP = 8;
    public static final int CONTAINER_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int CONTAINER_DEFAULT_RIGHT_MARGIN_DP = 8;
    public static final int CONTAINER_DEFAULT_BOTTOM_MARGIN_DP = 8;
    /**
     * Each default color string is parsed with Color.parseColor on every use. It is the fallback
     * for a missing color, and it is also passed as the second argument to the theme and contrast
     * helpers.
     */
    public static final String TITLE_COLOR_DEFAULT = "#808080";
    public static final String SUBTITLE_COLOR_DEFAULT = "#808080";
    public static final String SIDETITLE_COLOR_DEFAULT = "#808080";
    public static final int TITLE_DEFAULT_FONT_SIZE_SP = 18;
    public static final TextElementStyleType TITLE_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;
    public static final int SUBTITLE_DEFAULT_FONT_SIZE_SP = 16;
    public static final TextElementStyleType SUBTITLE_DEFAULT_FONT_STYLE = TextElementStyleType.NORMAL;
    public static final int SIDETITLE_DEFAULT_FONT_SIZE_SP = 14;
    public static final TextElementStyleType SIDETITLE_DEFAULT_FONT_STYLE = TextElementStyleType.NORMAL;
    public static final String IMAGE_DEFAULT_POSITION = "left";
    /**
     * Both max-line defaults are 0. Null and non-positive config values collapse to this 0 before
     * reaching the view.
     */
    public static final int TITLE_TEXT_MAX_LINES_DEFAULT = 0;
    public static final int SUBTITLE_TEXT_MAX_LINES_DEFAULT = 0;
    public static final int IMAGE_DEFAULT_HEIGHT_VALUE_DP = 50;
    public static final int IMAGE_DEFAULT_WIDTH_VALUE_DP = 50;

    /**
     * Stores the view that every setup method writes to. No null check is made here, so a null
     * view only fails once setup runs.
     */
    public MediaTextElementPresenterImpl(MediaTextElementContract.MediaTextView mediaTextView) {
        this.mediaTextView = mediaTextView;
    }

    /**
     * Throws RuntimeException on a null config before any view call, so the view is never left
     * half-configured by that case.
     */
    @Override
    public void setup(MediaTextElementConfig mediaTextElementConfig) {
        if (mediaTextElementConfig == null) {
            throw new RuntimeException("MediaText config is NULL!");
        }

        // The steps write separate view properties. A disable path only returns from its own
        // method, so the later size, color and style steps still run for a disabled title,
        // subtitle or side title.
        setupImage(mediaTextElementConfig);
        setupSideTitle(mediaTextElementConfig);
        setupSideTitleColor(mediaTextElementConfig);
        setupSideTitleSize(mediaTextElementConfig);
        setupSideTitleTextStyle(mediaTextElementConfig);
        setupSideTitleAction(mediaTextElementConfig);
        setupTitle(mediaTextElementConfig);
        setupTitleSize(mediaTextElementConfig);
        setupTitleColor(mediaTextElementConfig);
        setupTitleTextStyle(mediaTextElementConfig);
        setupTitleMaxNumOfLines(mediaTextElementConfig);
        setupSubTitle(mediaTextElementConfig);
        setupSubTitleSize(mediaTextElementConfig);
        setupSubTitleColor(mediaTextElementConfig);
        setupSubTitleTextStyle(mediaTextElementConfig);
        setupSubTitleMaxNumOfLines(mediaTextElementConfig);
        setupMargin(mediaTextElementConfig);
    }

    /**
     * Sets the image source first, then shape, width, height and corner radius. The shape and size
     * steps run even when setupLeftImage has disabled the image.
     */
    public void setupImage(MediaTextElementConfig mediaTextElementConfig) {
        setupLeftImage(mediaTextElementConfig);
        setupLeftShapeImage(mediaTextElementConfig);
        setupImageWidth(mediaTextElementConfig);
        setupImageHeight(mediaTextElementConfig);
        setupImageCornerRadius(mediaTextElementConfig);
    }

    public void setupLeftImage(MediaTextElementConfig mediaTextElementConfig) {
        String leftImageUrl = mediaTextElementConfig.getImageUrl();

        if (leftImageUrl == null || leftImageUrl.isEmpty()) {
            mediaTextView.disableImage();
            String warningMessage = "Block-Card: Media-text image configuration is missing, disable it";
            showWarningLog(warningMessage);
            return;
        }

        mediaTextView.enableImage();
        mediaTextView.setImageSrc(leftImageUrl);
        // The position always comes from the "left" constant, because the config has no position
        // key.
        mediaTextView.setImagePosition(CardElementPosition.fromString(IMAGE_DEFAULT_POSITION));
    }

    public void setupLeftShapeImage(MediaTextElementConfig mediaTextElementConfig) {
        String leftImageShape = mediaTextElementConfig.getImageShape();

        // A null or empty shape becomes SQUARE. Any other string is handed to
        // CardElementShape.fromString unchanged.
        if (leftImageShape == null || leftImageShape.isEmpty()) {
            mediaTextView.setImageShape(CardElementShape.SQUARE);
            return;
        }

        CardElementShape imageShape = CardElementShape.fromString(leftImageShape);
        mediaTextView.setImageShape(imageShape);
    }

    public void setupImageHeight(MediaTextElementConfig mediaTextElementConfig) {
        Integer leftImageHeight = mediaTextElementConfig.getImageHeight();

        // Example: an image_height of 0 or -5, or a missing key, gives 50; an image_height of 72
        // is passed on as 72.
        if (leftImageHeight == null || leftImageHeight <= 0) {
            mediaTextView.setImageHeight(IMAGE_DEFAULT_HEIGHT_VALUE_DP);
            return;
        }

        mediaTextView.setImageHeight(leftImageHeight);
    }

    public void setupImageWidth(MediaTextElementConfig mediaTextElementConfig) {
        Integer leftImageWidth = mediaTextElementConfig.getImageWidth();

        if (leftImageWidth == null || leftImageWidth <= 0) {
            mediaTextView.setImageWidth(IMAGE_DEFAULT_WIDTH_VALUE_DP);
            return;
        }

        mediaTextView.setImageWidth(leftImageWidth);
    }

    public void setupImageCornerRadius(MediaTextElementConfig mediaTextElementConfig) {
        Integer leftImageCornerRadius = mediaTextElementConfig.getImageCornerRadius();

        // Unlike width and height, there is no default radius here. A null or non-positive value
        // returns without calling the view, which keeps whatever radius it already had.
        if (leftImageCornerRadius == null || leftImageCornerRadius <= 0) {
            return;
        }
        mediaTextView.setImageCornerRadius(leftImageCornerRadius);
    }

    public void setupTitle(MediaTextElementConfig mediaTextElementConfig) {
        String titleText = mediaTextElementConfig.getTitle();

        // A null or empty title disables the title view part and logs a warning. An empty string
        // is treated the same as a missing key.
        if (titleText == null || titleText.isEmpty()) {
            mediaTextView.disableTitle();
            String warningMessage = "Block-Card: Media-text title configuration is missing, disable it";
            showWarningLog(warningMessage);
            return;
        }

        mediaTextView.enableTitle();
        mediaTextView.setTitle(titleText);
    }

    public void setupTitleSize(MediaTextElementConfig mediaTextElementConfig) {
        Integer titleFontSize = mediaTextElementConfig.getTitleSize();

        // Example: a title_size that is missing or 0 gives 18; a title_size of 22 gives 22. No
        // upper bound is applied.
        if (titleFontSize == null || titleFontSize <= 0) {
            mediaTextView.setTitleFontSize(TITLE_DEFAULT_FONT_SIZE_SP);
            return;
        }

        mediaTextView.setTitleFontSize(titleFontSize);
    }

    public void setupTitleTextStyle(MediaTextElementConfig mediaTextElementConfig) {
        String titleTextStyle = mediaTextElementConfig.getTitleStyle();

        if (titleTextStyle == null || titleTextStyle.isEmpty()) {
            mediaTextView.setTitleFontStyle(TITLE_DEFAULT_FONT_STYLE);
            return;
        }

        mediaTextView.setTitleFontStyle(TextElementStyleType.fromString(titleTextStyle));
    }

    public void setupTitleMaxNumOfLines(MediaTextElementConfig mediaTextElementConfig) {
        Integer titleTextMaxNumOfLines = mediaTextElementConfig.getTitleMaxNumOfLines();

        // Any value of 1 or more is passed through. A value such as 0 or -3 is replaced by the 0
        // default, so the view always receives an int of 0 or more.
        if (titleTextMaxNumOfLines == null || titleTextMaxNumOfLines <= 0) {
            mediaTextView.setTitleMaxNumOfLines(TITLE_TEXT_MAX_LINES_DEFAULT);
            return;
        }

        mediaTextView.setTitleMaxNumOfLines(titleTextMaxNumOfLines);
    }

    public void setupSubTitleSize(MediaTextElementConfig mediaTextElementConfig) {
        Integer subTitleFontSize = mediaTextElementConfig.getSubtitleSize();

        if (subTitleFontSize == null || subTitleFontSize <= 0) {
            mediaTextView.setSubTitleFontSize(SUBTITLE_DEFAULT_FONT_SIZE_SP);
            return;
        }

        mediaTextView.setSubTitleFontSize(subTitleFontSize);
    }

    public void setupSubTitleTextStyle(MediaTextElementConfig mediaTextElementConfig) {
        String subTitleTextStyle = mediaTextElementConfig.getSubtitleStyle();

        if (subTitleTextStyle == null || subTitleTextStyle.isEmpty()) {
            mediaTextView.setSubTitleFontStyle(SUBTITLE_DEFAULT_FONT_STYLE);
            return;
        }

        mediaTextView.setSubTitleFontStyle(TextElementStyleType.fromString(subTitleTextStyle));
    }

    public void setupSubTitleMaxNumOfLines(MediaTextElementConfig mediaTextElementConfig) {
        Integer subTitleTextMaxNumOfLines = mediaTextElementConfig.getSubTitleMaxNumOfLines();

        if (subTitleTextMaxNumOfLines == null || subTitleTextMaxNumOfLines <= 0) {
            mediaTextView.setSubTitleMaxNumOfLines(SUBTITLE_TEXT_MAX_LINES_DEFAULT);
            return;
        }

        mediaTextView.setSubTitleMaxNumOfLines(subTitleTextMaxNumOfLines);
    }

    public void setupTitleColor(MediaTextElementConfig mediaTextElementConfig) {
        String titleColor = mediaTextElementConfig.getTitleColor();

        // Contrast Mode takes precedence
        if (contrastModeHelper.getHasAppearance()) {
            // Uses Foreground1 from the contrast helper, with the gray default as its second
            // argument. The config's title_color is not read at all on this branch.
            mediaTextView.setTitleColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground1, Color.parseColor(TITLE_COLOR_DEFAULT)));
        }
        else {
            if (titleColor == null || titleColor.isEmpty()) {
                mediaTextView.setTitleColor(Color.parseColor(TITLE_COLOR_DEFAULT));
                return;
            }

            // A non-empty config color is passed to the theme helper together with the parsed gray
            // default as the second argument.
            mediaTextView.setTitleColor(themeHelper.parseColor(titleColor, Color.parseColor(TITLE_COLOR_DEFAULT)));
        }
    }

    public void setupSideTitle(MediaTextElementConfig mediaTextElementConfig) {
        String sideTitleText = mediaTextElementConfig.getSideTitle();

        if (sideTitleText == null || sideTitleText.isEmpty()) {
            mediaTextView.disableSideTitle();
            String warningMessage = "Block-Card: Media-text side title configuration is missing, disable it";
            showWarningLog(warningMessage);
            return;
        }

        mediaTextView.enableSideTitle();
        mediaTextView.setSideTitle(sideTitleText);
    }

    public void setupSideTitleColor(MediaTextElementConfig mediaTextElementConfig) {
        String sideTitleColor = mediaTextElementConfig.getSideTitleColor();

        // Side-title color has no contrast-mode branch. It always takes the config value, or gray
        // when the value is empty.
        if (sideTitleColor == null || sideTitleColor.isEmpty()) {
            mediaTextView.setSideTitleColor(Color.parseColor(SIDETITLE_COLOR_DEFAULT));
            return;
        }

        mediaTextView.setSideTitleColor(themeHelper.parseColor(sideTitleColor, Color.parseColor(SIDETITLE_COLOR_DEFAULT)));
    }

    public void setupSideTitleSize(MediaTextElementConfig mediaTextElementConfig) {
        Integer sideTitleFontSize = mediaTextElementConfig.getSideTitleSize();

        if (sideTitleFontSize == null || sideTitleFontSize <= 0) {
            mediaTextView.setSideTitleFontSize(SIDETITLE_DEFAULT_FONT_SIZE_SP);
            return;
        }

        mediaTextView.setSideTitleFontSize(sideTitleFontSize);
    }

    public void setupSideTitleTextStyle(MediaTextElementConfig mediaTextElementConfig) {
        String sideTitleTextStyle = mediaTextElementConfig.getSideTitleStyle();

        if (sideTitleTextStyle == null || sideTitleTextStyle.isEmpty()) {
            mediaTextView.setSideTitleFontStyle(SIDETITLE_DEFAULT_FONT_STYLE);
            return;
        }

        mediaTextView.setSideTitleFontStyle(TextElementStyleType.fromString(sideTitleTextStyle));
    }

    public void setupSideTitleAction(MediaTextElementConfig mediaTextElementConfig) {
        MediaTextElementSideTitleActionImpl sideTitleAction = mediaTextElementConfig.getSideTitleAction();

        // A missing action object disables the side-title action and logs a warning. The
        // side-title text itself is handled separately by setupSideTitle.
        if (sideTitleAction == null) {
            mediaTextView.disableSideTitleAction();
            String warningMessage = "Block-Card - SideLabel action not set, disable it";
            showWarningLog(warningMessage);
            return;
        }

        mediaTextView.enableSideTitleAction();
        mediaTextView.setSideTitleAction(sideTitleAction);
    }

    public void setupSubTitle(MediaTextElementConfig mediaTextElementConfig) {
        String subTitleText = mediaTextElementConfig.getSubtitle();

        if (subTitleText == null || subTitleText.isEmpty()) {
            mediaTextView.disableSubtitle();
            String warningMessage = "Block-Card: Media-text subtitle configuration is missing, disable it";
            showWarningLog(warningMessage);
            return;
        }

        mediaTextView.enableSubtitle();
        mediaTextView.setSubTitle(subTitleText);
    }

    public void setupSubTitleColor(MediaTextElementConfig mediaTextElementConfig) {
        String subtitleColor = mediaTextElementConfig.getSubtitleColor();

        // Contrast Mode takes precedence
        if (contrastModeHelper.getHasAppearance()) {
            // Subtitles use Foreground2 where titles use Foreground1. This lets contrast mode give
            // the two lines different colors while both share the gray default.
            mediaTextView.setSubTitleColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground2, Color.parseColor(SUBTITLE_COLOR_DEFAULT)));
        }
        else {
            if (subtitleColor == null || subtitleColor.isEmpty()) {
                mediaTextView.setSubTitleColor(Color.parseColor(SUBTITLE_COLOR_DEFAULT));
                return;
            }

            mediaTextView.setSubTitleColor(themeHelper.parseColor(subtitleColor, Color.parseColor(SUBTITLE_COLOR_DEFAULT)));
        }
    }

    /**
     * Fills only the null sides. Example: a config margin with left 16 and the rest null reaches
     * the view as 16, 8, 8, 8.
     */
    public void setupMargin(MediaTextElementConfig mediaTextElementConfig) {
        CardElementMargin margin = mediaTextElementConfig.getCardElementMargin();

        if (margin != null) {
            // This writes into the margin object returned by the config, so after setup that
            // config's own margin also carries the filled-in defaults.
            if (margin.getLeftMargin() == null) {
                margin.setLeftMargin(CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            }
            if (margin.getTopMargin() == null) {
                margin.setTopMargin(CONTAINER_DEFAULT_TOP_MARGIN_DP);
            }
            if (margin.getRightMargin() == null) {
                margin.setRightMargin(CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            }
            if (margin.getBottomMargin() == null) {
                margin.setBottomMargin(CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
            }
        } else {
            // With no margin in the config, a fresh object with all four sides set to 8 is sent to
            // the view; the config itself is left without one.
            margin = new CardElementMargin();
            margin.setLeftMargin(CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            margin.setTopMargin(CONTAINER_DEFAULT_TOP_MARGIN_DP);
            margin.setRightMargin(CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            margin.setBottomMargin(CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
        }
        mediaTextView.setMargin(margin);
    }

    /**
     * Every missing-content or missing-action path reports through this method. It forwards the
     * message unchanged to AppLogger.warn.
     */
    public void showWarningLog(String message) {
        AppLogger.warn(message);
    }

    /**
     * Swaps the helper used by the title, subtitle and side-title color parsing. It only affects
     * setup calls made after it.
     */
    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }

}
