/*
 * Builds the on-screen tag block: a RelativeLayout holding an optional bold title above a
 * horizontal scroll row of TagView chips. The presenter fills this view's flags, title, list and
 * margin during setupView. getView builds the layout from them the first time and returns the same
 * container afterwards. Clicking a tag that has an action opens a runscript deep link for it,
 * updates single selection when selectable, and recolors every tag. The tag-to-view map ties each
 * TagElementImpl to its chip for those recolors.
 */
package com.prirero.android.cardblock.elements.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.infiniti.meetings.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.actions.ActionElementImpl;
import com.prirero.android.helpers.ThemeHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import common.DensityUtils;
import shared.DeepLinkHandler;

public class TagElementViewImpl extends CardElementImpl<TagElementConfig> implements TagElementContract.TagElementView {

    public static final String DEFAULT_TITLE_COLOR = "#808080";
    private static final String DEFAULT_TAG_STROKE_COLOR = "#f4511e";
    private static final String DEFAULT_TAG_BACKGROUND_COLOR = "#f4511e";
    private static final String TRANSPARENT_COLOR = "#00000000";

    private static final int TITLE_TEXT_LEFT_MARGIN_DP = 8;
    private static final int TITLE_TEXT_TOP_MARGIN_DP = 0;
    private static final int TITLE_TEXT_RIGHT_MARGIN_DP = 0;
    private static final int TITLE_TEXT_BOTTOM_MARGIN_DP = 8;

    private static final int TAGS_LIST_HORIZONTAL_PADDING = 8;

    private static final int HORIZONTAL_SCROLL_LEFT_MARGIN_DP = 0;
    private static final int HORIZONTAL_SCROLL_TOP_MARGIN_DP = 8;
    private static final int HORIZONTAL_SCROLL_TOP_NO_TITLE_MARGIN_DP = 0;
    private static final int HORIZONTAL_SCROLL_RIGHT_MARGIN_DP = 0;
    private static final int HORIZONTAL_SCROLL_BOTTOM_MARGIN_DP = 0;

    private static final int HORIZONTAL_LIST_LEFT_PADDING = 0;
    private static final int HORIZONTAL_LIST_TOP_PADDING = 0;
    private static final int HORIZONTAL_LIST_RIGHT_PADDING = 0;
    private static final int HORIZONTAL_LIST_BOTTOM_PADDING = 0;

    /**
     * Insertion order follows the config list, so chips appear in list order. TagElementImpl does
     * not override equals, so keys match by identity.
     */
    private LinkedHashMap<TagElementImpl, TagView> tagsMap = new LinkedHashMap<>();
    private HorizontalScrollView horizontalScrollView;
    private RelativeLayout mainContainer;
    private ThemeHelper themeHelper;

    private boolean isTitleEnabled;
    private String title;
    private boolean isListEnabled;
    private List<TagElementImpl> tagElements;
    private boolean isSelectable;

    private TagElementPresenterImpl tagElementPresenter;
    private CardElementMargin cardElementMargin;

    public TagElementViewImpl() {
        this.themeHelper = ThemeHelper.getOrCreate();
        this.tagElementPresenter = new TagElementPresenterImpl(this);
    }

    @Override
    public CardElementType getElementType() {
        return CardElementType.TAG;
    }

    /**
     * The parent must be set first, because every builder later takes its Context from parent.
     * getView must follow this call, since the presenter supplies cardElementMargin, which
     * setContainerMarginEventually dereferences.
     */
    @Override
    public void setupView(View view) {
        setParent(view);
        tagElementPresenter.setup(getCardElementConfig());
    }

    @Override
    public void setMargin(CardElementMargin margin) {
        this.cardElementMargin = margin;
    }

    @Override
    public void setBackgroundColor(int color) {

    }

    @Override
    public View getView() {
        // A built container is reused and detached from its old parent, because Android's addView
        // throws when a child already has a parent. Flags changed after the first build therefore
        // do not affect it.
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            initContainer();
            setContainerMarginEventually();
            addTitleEventually();
            addElementsEventually();
        }
        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    /**
     * The scroll view is placed below the title id. When no title is added, addTitleEventually
     * replaces these params.
     */
    public void initContainer() {
        Context context = parent.getContext();
        mainContainer = new RelativeLayout(context);
        mainContainer.setId(R.id.cb_tag_list_main_layout);

        horizontalScrollView = new HorizontalScrollView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                             ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.cb_tag_list_title);
        params.setMargins(
                DensityUtils.dpToPx(HORIZONTAL_SCROLL_LEFT_MARGIN_DP),
                DensityUtils.dpToPx(HORIZONTAL_SCROLL_TOP_MARGIN_DP),
                DensityUtils.dpToPx(HORIZONTAL_SCROLL_RIGHT_MARGIN_DP),
                DensityUtils.dpToPx(HORIZONTAL_SCROLL_BOTTOM_MARGIN_DP)
        );
        horizontalScrollView.setLayoutParams(params);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        horizontalScrollView.setFocusable(true);
        horizontalScrollView.setFocusableInTouchMode(true);

        mainContainer.addView(horizontalScrollView);
    }

    /**
     * Converts the presenter-completed dp margins to pixels for the whole container.
     */
    public void setContainerMarginEventually() {
        Context context = parent.getContext();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                               ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(
                DensityUtils.dpToPx(cardElementMargin.getLeftMargin()),
                DensityUtils.dpToPx(cardElementMargin.getTopMargin()),
                DensityUtils.dpToPx(cardElementMargin.getRightMargin()),
                DensityUtils.dpToPx(cardElementMargin.getBottomMargin())
        );
        mainContainer.setLayoutParams(layoutParams);
    }

    /**
     * Adding the title after the scroll view is fine, because RelativeLayout positions children by
     * rules, not by insertion order.
     */
    public void addTitleEventually() {
        if (isTitleEnabled) {
            TextView title = initTitle();
            mainContainer.addView(title);
        } else {
            updateHorizontalScrollViewMargin();
        }
    }

    /**
     * Replaces the params entirely, so the BELOW rule is dropped and the top margin becomes 0 dp
     * instead of 8 dp.
     */
    private void updateHorizontalScrollViewMargin() {
        Context context = parent.getContext();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                             ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(
                DensityUtils.dpToPx(HORIZONTAL_SCROLL_LEFT_MARGIN_DP),
                DensityUtils.dpToPx(HORIZONTAL_SCROLL_TOP_NO_TITLE_MARGIN_DP),
                DensityUtils.dpToPx(HORIZONTAL_SCROLL_RIGHT_MARGIN_DP),
                DensityUtils.dpToPx(HORIZONTAL_SCROLL_BOTTOM_MARGIN_DP)
        );
        horizontalScrollView.setLayoutParams(params);
    }

    private TextView initTitle() {
        Context context = parent.getContext();
        TextView title = new TextView(context);
        title.setId(R.id.cb_tag_list_title);
        title.setText(this.title);
        title.setTextColor(themeHelper.decodeColor(DEFAULT_TITLE_COLOR));
        title.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                                  ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleParams.setMargins(DensityUtils.dpToPx(TITLE_TEXT_LEFT_MARGIN_DP),
                               DensityUtils.dpToPx(TITLE_TEXT_TOP_MARGIN_DP),
                               DensityUtils.dpToPx(TITLE_TEXT_RIGHT_MARGIN_DP),
                               DensityUtils.dpToPx(TITLE_TEXT_BOTTOM_MARGIN_DP)
        );
        title.setLayoutParams(titleParams);
        return title;
    }

    /**
     * With the list disabled, the scroll view stays empty.
     */
    public void addElementsEventually() {
        if (isListEnabled) {
            LinearLayout tagsList = initList();
            horizontalScrollView.addView(tagsList);
        }
    }

    private LinearLayout initList() {
        Context context = parent.getContext();
        LinearLayout tagsList = new LinearLayout(context);
        tagsList.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                               ViewGroup.LayoutParams.WRAP_CONTENT);
        tagsList.setLayoutParams(layoutParams);
        tagsList.setPadding(
                DensityUtils.dpToPx(HORIZONTAL_LIST_LEFT_PADDING),
                DensityUtils.dpToPx(HORIZONTAL_LIST_TOP_PADDING),
                DensityUtils.dpToPx(HORIZONTAL_LIST_RIGHT_PADDING),
                DensityUtils.dpToPx(HORIZONTAL_LIST_BOTTOM_PADDING)
        );
        // The map must be filled before the loop below adds its chips.
        initTagsMap();
        View space = new View(context);
        // Leading spacer of 8 dp; the trailing spacer takes its width from
        // HORIZONTAL_SCROLL_RIGHT_MARGIN_DP, which is 0 dp.
        LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(TAGS_LIST_HORIZONTAL_PADDING),
                                                                              ViewGroup.LayoutParams.MATCH_PARENT);
        space.setLayoutParams(spaceParams);
        tagsList.addView(space);
        for (TagView tagView : tagsMap.values()) {
            tagsList.addView(tagView);
        }
        space = new View(context);
        spaceParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(HORIZONTAL_SCROLL_RIGHT_MARGIN_DP),
                                                                              ViewGroup.LayoutParams.MATCH_PARENT);
        space.setLayoutParams(spaceParams);
        tagsList.addView(space);
        return tagsList;
    }

    private void initTagsMap() {
        Context context = parent.getContext();
        // tagElements is non-null here, because the presenter enables the list only after passing
        // a non-empty list to setList.
        for (TagElementImpl tagElement : tagElements) {
            TagView tagView = new TagView(context);
            tagView.setText(tagElement.getLabel());
            setTagBackgroundAndStrokeColor(tagView, tagElement);
            setTagAction(tagView, tagElement);
            tagsMap.put(tagElement, tagView);
        }
    }

    /**
     * Selected tags get the selected text color, with fill and stroke both from the tag color or
     * #f4511e. Unselected tags get the default text color and a transparent fill, and only the
     * stroke takes the tag color. For example, an unselected tag colored "#2196f3" with no
     * text_color draws #000000 text on a transparent fill with a #2196f3 stroke.
     */
    private void setTagBackgroundAndStrokeColor(TagView tagView, TagElementImpl tagElement) {
        String tagColor = tagElement.getBackgroundColor();
        if (tagElement.isSelected()) {
            tagView.setTextColor(themeHelper.decodeColor(tagElement.getTextSelectedColor()));
            if (tagColor != null && !tagColor.isEmpty()) {
                tagView.setTagBackgroundColor(themeHelper.parseColor(tagColor, Color.parseColor(DEFAULT_TAG_BACKGROUND_COLOR)));
                tagView.setTagStrokeColor(themeHelper.parseColor(tagColor, Color.parseColor(DEFAULT_TAG_STROKE_COLOR)));
            } else {
                tagView.setTagBackgroundColor(themeHelper.decodeColor(DEFAULT_TAG_BACKGROUND_COLOR));
                tagView.setTagStrokeColor(themeHelper.decodeColor(DEFAULT_TAG_STROKE_COLOR));
            }
        } else {
            tagView.setTextColor(themeHelper.decodeColor(tagElement.getTextDefaultColor()));
            tagView.setTagBackgroundColor(themeHelper.decodeColor(TRANSPARENT_COLOR));
            if (tagColor != null && !tagColor.isEmpty()) {
                tagView.setTagStrokeColor(themeHelper.parseColor(tagColor, Color.parseColor(DEFAULT_TAG_STROKE_COLOR)));
            } else {
                tagView.setTagStrokeColor(themeHelper.decodeColor(DEFAULT_TAG_STROKE_COLOR));
            }
        }
    }

    private void setTagAction(TagView tagView, TagElementImpl tagElement) {
        // Tags without an action get no click listener, so they never change selection.
        ActionElementImpl action = tagElement.getAction();
        if (action != null) {
            setActionClickListener(tagView, tagElement, action);
        }
    }

    public void setActionClickListener(TagView tagView, TagElementImpl tagElement, ActionElementImpl action) {
        // Selection changes before the recolor, and every tag is recolored because selecting one
        // clears the others.
        tagView.setOnClickListener(view -> {
            runScript(action);
            changeSelectableStatus(tagElement);
            updateTagsBackgroundColor();
        });
    }

    private void runScript(ActionElementImpl action) {
        ArrayList<String> scriptsList = new ArrayList<>();
        String script = "prirero://runscript?{\"path\":\"" + action.getActionPath() + "\",\"params\":" + action.getActionParams() + "}";
        scriptsList.add(script);
        DeepLinkHandler.open(scriptsList);
    }

    private void changeSelectableStatus(TagElementImpl tagElement) {
        // Keeps at most one tag selected: all are cleared, then the clicked one is marked. When
        // not selectable, states stay unchanged and the recolor redraws the same colors.
        if (isSelectable) {
            for (TagElementImpl existingTagElement : tagElements) {
                existingTagElement.selected(false);
            }
            tagElement.selected(true);
        }
    }

    private void updateTagsBackgroundColor() {
        // Walks the same elements as tagElements, via the map, to reach each chip.
        for (TagElementImpl existingTagElement : tagsMap.keySet()) {
            setTagBackgroundAndStrokeColor(tagsMap.get(existingTagElement), existingTagElement);
        }
    }

    /**
     * These flags are read only when getView first builds the container.
     */
    @Override
    public void enableTitle() {
        this.isTitleEnabled = true;
    }

    @Override
    public void disableTitle() {
        this.isTitleEnabled = false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void enableList() {
        this.isListEnabled = true;
    }

    @Override
    public void disableList() {
        this.isListEnabled = false;
    }

    @Override
    public void setList(List<TagElementImpl> tagElements) {
        this.tagElements = tagElements;
    }

    @Override
    public void enableSelectable() {
        this.isSelectable = true;
    }

    @Override
    public void disableSelectable() {
        this.isSelectable = false;
    }

}
