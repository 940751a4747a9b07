/*
 * Builds a carousel element for a card: an optional header row with a single-line title on the
 * left and a detail label on the right, above an optional paged strip that shows one card per
 * CardBlockInfo. setupView records the parent and hands the element config to a presenter created
 * with this view. The contract setters below store flags, texts, styles, sizes and children in
 * fields. The first getView call reads those fields and builds the view tree in a fixed order:
 * container, header, title, detail, pager, then adapter. Later calls reuse that tree, so every
 * setter must run before the first getView.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.infiniti.meetings.R;
import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.models.block.BlockCreator;

import java.util.ArrayList;
import java.util.List;

import common.CarouselPagerContainer;
import common.DensityUtils;
import shared.DeepLinkHandler;

/**
 * Implements the contract's view side as plain field storage plus a one-time view builder; the
 * only state shared between the builder steps is mainContainer and titleAndDetailContainer.
 */
public class CarouselElementViewImpl extends CardElementImpl<CarouselElementConfig> implements CarouselElementContract.CarouselElementView {

    private int backgroundColor;
    private CardElementMargin cardElementMargin;

    private boolean isTitleEnabled;
    private String title;
    private int titleFontColor;
    private int titleFontSize;
    private TextElementStyleType titleFontStyle;

    private boolean isPagerContainerEnabled;
    /**
     * Starts empty so that building the pager with no children yields an adapter over zero
     * creators rather than failing on a missing list.
     */
    private List<CardBlockInfo> cardBlockInfos = new ArrayList<>();
    private CarouselElementPagerAdapter carouselElementPagerAdapter;
    /**
     * Passed unchanged to the pager adapter as the card weight; this class does not interpret it.
     */
    private double childWeight;
    /**
     * Card height in dp; a value above zero fixes the pager height, while zero or less lets the
     * pager wrap its content.
     */
    private int childHeight;

    private RelativeLayout titleAndDetailContainer;

    private boolean isDetailEnabled;
    private String detailLabel;
    private int detailLabelFontColor;
    private int detailLabelFontSize;
    private TextElementStyleType detailLabelFontStyle;

    private boolean isDetailActionEnabled;
    private CarouselElementContract.CarouselDetailAction detailAction;

    private CarouselElementContract.CarouselElementPresenter carouselPresenter;

    private RelativeLayout mainContainer;
    /**
     * Rebuilt by initBlockCreators, which clears it first, so it always holds exactly one creator
     * per entry of cardBlockInfos in the same order.
     */
    private ArrayList<CardBlockCreator> blockCreators = new ArrayList<>();

    private static final int DETAIL_LABEL_LEFT_MARGIN_DP = 8;
    private static final int DETAIL_LABEL_TOP_MARGIN_DP = 0;
    private static final int DETAIL_LABEL_RIGHT_MARGIN_DP = 0;
    private static final int DETAIL_LABEL_BOTTOM_MARGIN_DP = 0;

    private static final int PAGER_LEFT_MARGIN_DP = 0;
    private static final int PAGER_TOP_MARGIN_DP = 0;
    private static final int PAGER_RIGHT_MARGIN_DP = 0;
    private static final int PAGER_BOTTOM_MARGIN_DP = 0;
    private static final int PAGER_LEFT_PADDING_DP = 8;
    private static final int PAGER_TOP_PADDING_DP = 0;
    private static final int PAGER_RIGHT_PADDING_DP = 8;
    private static final int PAGER_BOTTOM_PADDING_DP = 0;

    private static final int PAGE_MARGIN_DP = 8;
    private static final int CARD_PAGE_MARGIN_LEFT_DP = 0;
    private static final int CARD_PAGE_MARGIN_TOP_DP = 8;
    private static final int CARD_PAGE_MARGIN_RIGHT_DP = 0;
    private static final int CARD_PAGE_MARGIN_BOTTOM_DP = 8;

    private static final int TITLE_DETAIL_CONTAINER_LEFT_MARGIN_DP = 8;
    private static final int TITLE_DETAIL_CONTAINER_TOP_MARGIN_DP = 0;
    private static final int TITLE_DETAIL_CONTAINER_RIGHT_MARGIN_DP = 8;
    private static final int TITLE_DETAIL_CONTAINER_BOTTOM_MARGIN_DP = 8;

    private static final int TITLE_BOTTOM_MARGIN_DP = 0;
    private static final int TITLE_LEFT_MARGIN_DP = 0;
    private static final int TITLE_TOP_MARGIN_DP = 0;
    private static final int TITLE_RIGHT_MARGIN_DP = 8;

    /**
     * The presenter keeps this view so that its setup can fill in the fields that getView later
     * reads.
     */
    public CarouselElementViewImpl() {
        carouselPresenter = new CarouselElementPresenterImpl(this);
    }

    @Override
    public void setupView(View parent) {
        // parent must be set here before getView, because every build step takes its Context from
        // it.
        setParent(parent);

        CarouselElementConfig config = getCardElementConfig();
        carouselPresenter.setup(config);
    }

    @Override
    public View getView() {
        // A View can have only one parent, so a cached container is detached from its old parent
        // before it is returned again; the tree is built only once.
        if (mainContainer != null)
            removeViewFromParentEventually();
        else {
            // The order matters: header views must exist before the title and detail go into them,
            // and the pager must be attached before setAdapterEventually can find it by id.
            initContainer();
            setContainerMarginEventually();
            addTitleAndDetailContainerEventually();
            addTitleEventually();
            addDetailEventually();
            addPagerContainerEventually();
            setAdapterEventually();
        }
        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        // Does nothing when the container is not attached to a parent yet.
        if (mainContainer.getParent() != null)
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
    }

    public void initContainer() {
        mainContainer = new RelativeLayout(parent.getContext());
        // The fixed id lets the same element be found in the hierarchy.
        mainContainer.setId(R.id.cb_carousel_container);
    }

    public void setContainerMarginEventually() {

        Context context = parent.getContext();

        // LinearLayout params are used for the outer container, so the parent that receives this
        // view is expected to be a LinearLayout. cardElementMargin must already be set, and its
        // four values are in dp.
        LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Example: a left margin of 16 becomes DensityUtils.dpToPx(16) pixels, so it scales with
        // screen density.
        lParam.setMargins(
                DensityUtils.dpToPx(cardElementMargin.getLeftMargin()),
                DensityUtils.dpToPx(cardElementMargin.getTopMargin()),
                DensityUtils.dpToPx(cardElementMargin.getRightMargin()),
                DensityUtils.dpToPx(cardElementMargin.getBottomMargin()));

        mainContainer.setLayoutParams(lParam);
    }

    public void addTitleAndDetailContainerEventually(){
        Context context = parent.getContext();

        // The header row is created only if at least one of title or detail is shown. The title
        // and detail steps depend on this, because each adds into titleAndDetailContainer.
        if (isTitleEnabled || isDetailEnabled) {
            titleAndDetailContainer = new RelativeLayout(context);
            // The pager container positions itself BELOW this id; when the header is absent there
            // is no such sibling, so that rule has no effect and the pager sits at the top.
            titleAndDetailContainer.setId(R.id.cb_carousel_title_detail_container);

            RelativeLayout.LayoutParams tLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // With the default top margin of 0, the header sits flush with the top, and its 8 dp
            // bottom margin separates it from the pager.
            tLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

            tLayoutParams.setMargins(
                    DensityUtils.dpToPx(TITLE_DETAIL_CONTAINER_LEFT_MARGIN_DP),
                    DensityUtils.dpToPx(TITLE_DETAIL_CONTAINER_TOP_MARGIN_DP),
                    DensityUtils.dpToPx(TITLE_DETAIL_CONTAINER_RIGHT_MARGIN_DP),
                    DensityUtils.dpToPx(TITLE_DETAIL_CONTAINER_BOTTOM_MARGIN_DP)
            );
            titleAndDetailContainer.setLayoutParams(tLayoutParams);

            mainContainer.addView(titleAndDetailContainer);
        }
    }

    public void addTitleEventually() {

        Context context = parent.getContext();

        if (isTitleEnabled) {
            TextView tTitleLabel = new TextView(context);
            tTitleLabel.setId(R.id.cb_carousel_title);

            tTitleLabel.setTextColor(titleFontColor);
            tTitleLabel.setTextSize(titleFontSize);
            tTitleLabel.setSingleLine(true);
            tTitleLabel.setEllipsize(TextUtils.TruncateAt.END);
            // titleFontStyle must be set before building, since a switch on a null enum throws
            // NullPointerException. Any style not listed, BOLD included, falls to the default and
            // renders bold.
            switch (titleFontStyle) {
                case NORMAL:
                    tTitleLabel.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
                case ITALIC:
                    tTitleLabel.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    tTitleLabel.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                default:
                    tTitleLabel.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            }

            RelativeLayout.LayoutParams tLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            tLayoutParams.setMargins(
                    DensityUtils.dpToPx(TITLE_LEFT_MARGIN_DP),
                    DensityUtils.dpToPx(TITLE_TOP_MARGIN_DP),
                    DensityUtils.dpToPx(TITLE_RIGHT_MARGIN_DP),
                    DensityUtils.dpToPx(TITLE_BOTTOM_MARGIN_DP)
            );

            // The title is pinned left and centred vertically within the header row.
            tLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            tLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            // When a detail label is present, the title's right edge stops at the label, so a long
            // title is cut with an ellipsis instead of running under it. RelativeLayout resolves
            // this id among siblings whatever their order, so the detail label can be added after
            // the title.
            if (isDetailEnabled) {
                tLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.cb_carousel_detail_lable);
            }
            tTitleLabel.setLayoutParams(tLayoutParams);
            tTitleLabel.setText(title);

            titleAndDetailContainer.addView(tTitleLabel);
        }
    }

    public void addDetailEventually() {

        Context context = parent.getContext();

        if (isDetailEnabled) {

            TextView detailLabelView = new TextView(context);
            detailLabelView.setId(R.id.cb_carousel_detail_lable);

            detailLabelView.setTextSize(detailLabelFontSize);
            detailLabelView.setSingleLine(true);
            // detailLabelFontStyle must be non-null for the same reason as the title style. Here
            // the default is NORMAL, so unknown styles render plain, unlike the title's bold
            // default.
            switch (detailLabelFontStyle) {
                case ITALIC:
                    detailLabelView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    detailLabelView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                case BOLD:
                    detailLabelView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                default:
                    detailLabelView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            }

            RelativeLayout.LayoutParams detailLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );

            detailLayoutParams.setMargins(
                    DensityUtils.dpToPx(DETAIL_LABEL_LEFT_MARGIN_DP),
                    DensityUtils.dpToPx(DETAIL_LABEL_TOP_MARGIN_DP),
                    DensityUtils.dpToPx(DETAIL_LABEL_RIGHT_MARGIN_DP),
                    DensityUtils.dpToPx(DETAIL_LABEL_BOTTOM_MARGIN_DP)
            );

            // The detail label is pinned right and centred vertically, and its 8 dp left margin
            // keeps a gap from the title.
            detailLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            detailLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

            detailLabelView.setLayoutParams(detailLayoutParams);

            detailLabelView.setText(detailLabel);
            detailLabelView.setTextColor(detailLabelFontColor);

            // The click handler is attached only when the action flag is on; detailAction is read
            // inside the listener, when the label is tapped.
            if (isDetailActionEnabled)
                setActionClickListener(detailLabelView, detailAction);

            titleAndDetailContainer.addView(detailLabelView);
        }
    }

    private void setActionClickListener(View currentView, CarouselElementContract.CarouselDetailAction action) {
        // Each tap builds a one-element list holding a runscript deep link and hands it to
        // DeepLinkHandler.open.
        currentView.setOnClickListener(v -> {
            ArrayList<String> actions = new ArrayList<>();
            actions.add("prirero://runscript?{\"path\":\"" + action.getActionPath() +
                    "\",\"params\":" + action.getActionParams() + "}");
            DeepLinkHandler.open(actions);
        });
    }

    public void addPagerContainerEventually() {
        Context context = parent.getContext();

        // When the pager is disabled, no ViewPager is created, and setAdapterEventually then finds
        // nothing and does nothing.
        if (isPagerContainerEnabled) {

            CarouselPagerContainer pagerContainer = new CarouselPagerContainer(context);
            pagerContainer.setId(R.id.cb_carousel_pager_container);

            RelativeLayout.LayoutParams pagerContainerLayoutParams;

            // Example: a childHeight of 200 makes the container exactly dpToPx(200) pixels tall.
            // Zero or negative values fall through to WRAP_CONTENT.
            if (childHeight > 0) {
                pagerContainerLayoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dpToPx(childHeight)
                );
            } else {
                pagerContainerLayoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
            }

            pagerContainerLayoutParams.addRule(RelativeLayout.BELOW, R.id.cb_carousel_title_detail_container);

            pagerContainerLayoutParams.setMargins(
                    DensityUtils.dpToPx(PAGER_LEFT_MARGIN_DP),
                    DensityUtils.dpToPx(PAGER_TOP_MARGIN_DP),
                    DensityUtils.dpToPx(PAGER_RIGHT_MARGIN_DP),
                    DensityUtils.dpToPx(PAGER_BOTTOM_MARGIN_DP)
            );

            pagerContainer.setLayoutParams(pagerContainerLayoutParams);

            // Clipping to padding is turned off and 8 dp is left on each side, so pages are drawn
            // inside that padding too; this lets the edges of neighbouring cards show beside the
            // current one.
            pagerContainer.setClipToPadding(false);
            pagerContainer.setPadding(
                    DensityUtils.dpToPx(PAGER_LEFT_PADDING_DP),
                    DensityUtils.dpToPx(PAGER_TOP_PADDING_DP),
                    DensityUtils.dpToPx(PAGER_RIGHT_PADDING_DP),
                    DensityUtils.dpToPx(PAGER_BOTTOM_PADDING_DP)
            );

            WrapContentHeightViewPager pager = new WrapContentHeightViewPager(context);
            FrameLayout.LayoutParams pagerLayoutParams;
            // This must match the container choice above. With a fixed height the pager fills the
            // container and height wrapping is off. Otherwise the pager wraps its content, so the
            // container's WRAP_CONTENT can measure to the card height.
            if (childHeight > 0) {
                pager.disableHeightWrapContent();
                pagerLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
            } else {
                pager.enableHeightWrapContent();
                pagerLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
            }
            // setAdapterEventually looks up the pager by this id, so the id must stay in step with
            // that lookup.
            pager.setId(R.id.cb_carousel_view_pager);
            // The 8 dp top and bottom margins leave space above and below the cards inside the
            // container.
            pagerLayoutParams.setMargins(
                    DensityUtils.dpToPx(CARD_PAGE_MARGIN_LEFT_DP),
                    DensityUtils.dpToPx(CARD_PAGE_MARGIN_TOP_DP),
                    DensityUtils.dpToPx(CARD_PAGE_MARGIN_RIGHT_DP),
                    DensityUtils.dpToPx(CARD_PAGE_MARGIN_BOTTOM_DP));

            pager.setLayoutParams(pagerLayoutParams);

            // The container is given a reference to the pager in addition to holding it as a child
            // view.
            pagerContainer.setViewPager(pager);
            pagerContainer.addView(pager);

            mainContainer.addView(pagerContainer);
        }
    }

    public void setAdapterEventually() {
        // The pager is located by id inside mainContainer, not through a field, so this must run
        // after addPagerContainerEventually.
        ViewPager viewPager = (ViewPager) mainContainer.findViewById(R.id.cb_carousel_view_pager);

        if (isPagerContainerEnabled && viewPager != null) {
            // The block creators are rebuilt each time an adapter is created, so the adapter
            // always reflects the current cardBlockInfos.
            initBlockCreators();
            carouselElementPagerAdapter = new CarouselElementPagerAdapter(blockCreators);
            carouselElementPagerAdapter.setCardWeight(childWeight);
            carouselElementPagerAdapter.setCardHeight(childHeight);
            viewPager.setAdapter(carouselElementPagerAdapter);
            // The limit equals the page count, so every card page is kept alive. For example, five
            // cards give a limit of 5, and swiping never rebuilds a card.
            viewPager.setOffscreenPageLimit(carouselElementPagerAdapter.getCount());
            // The 8 dp page margin sets the gap between adjacent cards.
            viewPager.setPageMargin(DensityUtils.dpToPx(PAGE_MARGIN_DP));
            // The pager does not clip its children, so neighbouring pages can draw into the
            // container's padding alongside setClipToPadding(false).
            viewPager.setClipChildren(false);
        }
    }

    public void initBlockCreators() {
        blockCreators.clear();

        // mainContainer already exists at this point, so getView returns it without rebuilding and
        // serves only as a source of Context.
        LayoutInflater inflater = LayoutInflater.from(getView().getContext());
        for (CardBlockInfo cardBlockInfo : cardBlockInfos) {
            // Each card gets its own fresh container, inflated without a root, so it has no parent
            // until the adapter places it.
            ViewGroup cardContainer = (ViewGroup) inflater.inflate(R.layout.cb_card_container, null);

            // View.generateViewId gives each card block a distinct id, so cards built from equal
            // CardBlockInfo entries still have different ids. The info is then applied to the new
            // block.
            BlockCreator cardBlockCreator = cardBlockInfo.getNewBlockCreator().createNewBlockView(cardContainer, View.generateViewId())
                    .withUpdatedBlockInfo(cardBlockInfo);

            // The cast assumes each info's creator builds a CardBlockCreator; any other
            // BlockCreator would throw ClassCastException here.
            blockCreators.add((CardBlockCreator) cardBlockCreator);
        }
    }

    @Override
    public void disableTitle() {
        isTitleEnabled = false;
    }

    @Override
    public void enableTitle() {
        isTitleEnabled = true;
    }

    @Override
    public void enablePagerContainer() {
        isPagerContainerEnabled = true;
    }

    @Override
    public void disablePagerContainer() {
        isPagerContainerEnabled = false;
    }

    @Override
    public void setChildWeight(double width) {
        // The parameter is named width, but its value is stored as the card weight passed to the
        // adapter.
        this.childWeight = width;
    }

    @Override
    public void setChildHeight(int height) {
        // Read at build time to choose between a fixed-height and a wrap-content pager.
        this.childHeight = height;
    }

    @Override
    public void enableDetail() {
        isDetailEnabled = true;
    }

    @Override
    public void disableDetail() {
        isDetailEnabled = false;
    }

    @Override
    public void setDetailLabel(String detailLabel) {
        this.detailLabel = detailLabel;
    }

    @Override
    public void setDetailLabelColor(int detailLabelFontColor) {
        this.detailLabelFontColor = detailLabelFontColor;
    }

    @Override
    public void setDetailLabelFontSize(int detailLabelFontSize) {
        this.detailLabelFontSize = detailLabelFontSize;
    }

    @Override
    public void setDetailLabelFontStyle(TextElementStyleType detailLabelFontStyle) {
        this.detailLabelFontStyle = detailLabelFontStyle;
    }

    @Override
    public void enableDetailAction() {
        isDetailActionEnabled = true;
    }

    @Override
    public void disableDetailAction() {
        isDetailActionEnabled = false;
    }

    @Override
    public void setDetailAction(CarouselElementContract.CarouselDetailAction detailAction) {
        this.detailAction = detailAction;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setTitleColor(int titleFontColor) {
        this.titleFontColor = titleFontColor;
    }

    @Override
    public void setTitleFontSize(int titleFontSize) {
        this.titleFontSize = titleFontSize;
    }

    @Override
    public void setTitleFontStyle(TextElementStyleType titleFontStyle) {
        this.titleFontStyle = titleFontStyle;
    }

    @Override
    public void setChilds(List<CardBlockInfo> cardBlockInfos) {
        // The caller's list is stored by reference, so changes the caller makes to it before the
        // first getView are picked up when the cards are built.
        this.cardBlockInfos = cardBlockInfos;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setMargin(CardElementMargin tMargin) {
        // Required before getView, since setContainerMarginEventually reads all four margins from
        // it.
        this.cardElementMargin = tMargin;
    }

}
