/*
 * Turns a carousel config into calls on its view in a fixed order: title, detail label, child
 * pager, then margin. A part with no content is disabled and its setters are skipped. A present
 * part is enabled, then given values from the config, or the defaults below where the config lacks
 * them.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.graphics.Color;

import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

import java.util.List;

/**
 * Maps a carousel config onto the view, replacing missing, empty or non-positive values with the
 * defaults below.
 */
public class CarouselElementPresenterImpl implements CarouselElementContract.CarouselElementPresenter {

    public static final String TITLE_COLOR_DEFAULT = "#808080";
    public static final int TITLE_DEFAULT_FONT_SIZE_SP = 18;
    public static final TextElementStyleType TITLE_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;
    public static final String DETAIL_COLOR_DEFAULT = "#808080";
    public static final int DETAIL_DEFAULT_FONT_SIZE_SP = 14;
    public static final TextElementStyleType DETAIL_DEFAULT_FONT_STYLE = TextElementStyleType.NORMAL;
    /** The share of the pager's width that one card takes when the config gives none. */
    public static final double CHILD_DEFAULT_WEIGHT = 0.5;
    public static final int CONTAINER_DEFAULT_MARGIN_DP = 0;

    private final CarouselElementContract.CarouselElementView carouselView;
    /**
     * Provides colour parsing for the title and detail label. It is obtained once per presenter.
     */
    private final ThemeHelper themeHelper = ThemeHelper.getOrCreate();

    public CarouselElementPresenterImpl(CarouselElementContract.CarouselElementView carouselView) {
        this.carouselView = carouselView;
    }

    @Override
    public void setup(CarouselElementConfig config) {
        // A null config is a hard error rather than a disabled carousel. setup throws before
        // touching the view.
        if (config == null) {
            throw new RuntimeException("Carousel config is NULL!");
        }
        setupTitle(config);
        setupDetail(config);
        setupChilds(config);
        setupMargin(config);
    }

    public void setupTitle(CarouselElementConfig config) {
        String title = config.getTitle();
        if (title == null || title.isEmpty()) {
            carouselView.disableTitle();
            return;
        }
        carouselView.enableTitle();
        carouselView.setTitle(title);
        // The default colour is parsed here and handed to the theme helper as the fallback for the
        // config's colour string.
        carouselView.setTitleColor(themeHelper.parseColor(config.getTitleColor(), Color.parseColor(TITLE_COLOR_DEFAULT)));
        Integer size = config.getTitleSize();
        // Null or non-positive sizes fall back to the default. For example, 0 or -3 gives 18 sp,
        // while 22 stays 22.
        carouselView.setTitleFontSize(size == null || size <= 0 ? TITLE_DEFAULT_FONT_SIZE_SP : size);
        String style = config.getTitleStyle();
        // A missing or empty style becomes BOLD. Any other text goes through
        // TextElementStyleType.fromString.
        carouselView.setTitleFontStyle(style == null || style.isEmpty() ? TITLE_DEFAULT_FONT_STYLE : TextElementStyleType.fromString(style));
    }

    public void setupDetail(CarouselElementConfig config) {
        String detail = config.getDetailLabel();
        if (detail == null || detail.isEmpty()) {
            carouselView.disableDetail();
            // Without a label, the action is disabled as well, even if the config gives one.
            carouselView.disableDetailAction();
            return;
        }
        carouselView.enableDetail();
        carouselView.setDetailLabel(detail);
        carouselView.setDetailLabelColor(themeHelper.parseColor(config.getDetailLabelColor(), Color.parseColor(DETAIL_COLOR_DEFAULT)));
        Integer size = config.getDetailLabelSize();
        carouselView.setDetailLabelFontSize(size == null || size <= 0 ? DETAIL_DEFAULT_FONT_SIZE_SP : size);
        String style = config.getDetailLabelStyle();
        carouselView.setDetailLabelFontStyle(style == null || style.isEmpty() ? DETAIL_DEFAULT_FONT_STYLE : TextElementStyleType.fromString(style));
        // The action is checked only once a label exists, so it is always tied to a shown label.
        if (config.getDetailAction() == null) {
            carouselView.disableDetailAction();
        } else {
            carouselView.enableDetailAction();
            carouselView.setDetailAction(config.getDetailAction());
        }
    }

    /** No child cards disable the pager; a card height of 0 lets the pager wrap its cards. */
    public void setupChilds(CarouselElementConfig config) {
        List<CardBlockInfo> childs = config.getCardBlockInfos();
        if (childs == null || childs.isEmpty()) {
            carouselView.disablePagerContainer();
            return;
        }
        carouselView.enablePagerContainer();
        carouselView.setChilds(childs);
        Double weight = config.getCardWeight();
        // A null or non-positive weight gives 0.5, so -0.2 becomes 0.5. A positive value passes
        // unchanged, so 0.8 stays 0.8.
        carouselView.setChildWeight(weight == null || weight <= 0 ? CHILD_DEFAULT_WEIGHT : weight);
        Integer height = config.getCardHeight();
        // Only null is replaced. A negative height reaches the view unchanged.
        carouselView.setChildHeight(height == null ? 0 : height);
    }

    public void setupMargin(CarouselElementConfig config) {
        CardElementMargin margin = config.getCardElementMargin();
        if (margin == null) {
            // A missing margin becomes a new object. A margin from the config is filled in place,
            // so the defaults are written back into the config's own object.
            margin = new CardElementMargin();
        }
        if (margin.getLeftMargin() == null) {
            margin.setLeftMargin(CONTAINER_DEFAULT_MARGIN_DP);
        }
        if (margin.getTopMargin() == null) {
            margin.setTopMargin(CONTAINER_DEFAULT_MARGIN_DP);
        }
        if (margin.getRightMargin() == null) {
            margin.setRightMargin(CONTAINER_DEFAULT_MARGIN_DP);
        }
        if (margin.getBottomMargin() == null) {
            margin.setBottomMargin(CONTAINER_DEFAULT_MARGIN_DP);
        }
        // Every side is non-null here, in dp, and 0 where the config left it out.
        carouselView.setMargin(margin);
    }
}
