/*
 * Binds and themes one feed topic block. The nested view holder caches its child views,
 * setupBlockView fills them from the block's TopicContent and embedded action data, and
 * themeBlockView then colours them. Theme colours are hex strings read from the block theme JSON
 * under fixed keys, with white or transparent defaults, and a non-default contrast appearance
 * overrides the theme background. Text and icon colours are applied by walking the view tree
 * recursively.
 */
package com.prirero.android.modules.feed;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.infiniti.meetings.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.FeedHelper;
import com.prirero.android.models.block.MultipleActionBlockData;
import com.prirero.android.modules.feed.data.TopicContent;

import o.ContrastModeProvider;
import o.Localizer;
import androidx.constraintlayout.widget.ConstraintLayout;

public class TopicBlockCreator extends TopLevelFeedBlockCreator<TopicContent, TopicBlockCreator.FeedTopicViewHolder> {

	/**
	 * Looks up the topic-specific child views once per inflated item, and reports the title view
	 * id to the superclass through getBlockTitleId.
	 */
	public static class FeedTopicViewHolder extends FeedViewHolder {

		final TextView tvTime;
		final TextView tvDescription;
		final TextView btnExpand;
		final ImageView contextualMenuIcon;

		public FeedTopicViewHolder(ViewGroup itemView) {
			super(itemView);
			tvTime = (TextView) itemView.findViewById(R.id.tvTime);
			tvDescription = (TextView) itemView.findViewById(R.id.tvDescription);
			btnExpand = (TextView) itemView.findViewById(R.id.btnExpand);
			contextualMenuIcon = (ImageView) itemView.findViewById(R.id.ivContextualMenu);
		}

		@Override
		public int getBlockTitleId() {
			return R.id.tvTitle;
		}
	}

	/**
	 * Taken from the provider when the creator is built; its appearance decides whether the theme
	 * or the contrast palette sets the background.
	 */
	protected ContrastModeHelper contrastModeHelper = ContrastModeProvider.getContrastModeHelper();

	static final String THEME_BACKGROUND_COLOR_TOPIC_KEY = "background_color_topic";
	static final String THEME_TEXT_COLOR_TOPIC_KEY = "text_color_topic";
	static final String THEME_ICON_COLOR_TOPIC_KEY = "icon_color";
	static final String DEFAULT_WHITE_BACKGROUND_COLOR = "#FFFFFF";
	static final String DEFAULT_TRANSPARENT_BACKGROUND_COLOR = "#00000000";

	@Override
	public TopicBlockCreator setupBlockView() {
		super.setupBlockView();

		boolean isTitleTextEmpty = TextUtils.isEmpty(getBlockContent().getTitleText());
		// An empty or null title hides the title view entirely; otherwise the view is shown and
		// passed to setupPaxNameAndFeedChannel.
		if (isTitleTextEmpty) {
			viewHolder.titleView.setVisibility(View.GONE);
		} else {
			viewHolder.titleView.setVisibility(View.VISIBLE);
			setupPaxNameAndFeedChannel(viewHolder.titleView);
		}

		boolean hasTime = !TextUtils.isEmpty(getBlockContent().getTime());

		viewHolder.tvTime.setVisibility(hasTime ? View.VISIBLE : View.GONE);
		// The time text is set even when it is empty, so a recycled holder never keeps the
		// previous block's time behind a hidden view.
		viewHolder.tvTime.setText(getBlockContent().getTime());

		viewHolder.btnExpand.setText(Localizer.getTranslations().translate("feed.text_expand"));

		// Image layout params are reset before FeedHelper.setPostImage runs, so a non-video post's
		// image goes into the wrap-content, center-inside layout.
		updateImageViewLayoutParamsWhenImageContent();
		setupVideoView();

		placeText(getBlockContent().getDescription(), viewHolder.tvDescription, viewHolder.btnExpand, viewHolder.llAttachments, getBlockContent().isShowFullText());

		FeedHelper.setPostImage(getBlockContent().getImageUrl(), viewHolder.imageLayout, viewHolder.imageView, getBlockContent().isVideoContent(),
				viewHolder.videoUrlWithPath, viewHolder.videoId, getBlockContent().getImageAspectRatio());

		addAttachments(viewHolder.llAttachments, getBlockContent().getAttachments());

		// The cast needs the block info to be a TopicBlockInfo, and any other type throws
		// ClassCastException. This action data feeds the menu, footer, moderator toolbar and
		// listener.
		MultipleActionBlockData<TopicContent> blockData = ((TopicBlockInfo) getBlockInfo()).getEmbeddedBlockData();

		setupContextualMenu(viewHolder.contextualMenuIcon, blockData.getActions().getFeedContextualMenu());
		setupSupplementaryImage(viewHolder.supplementaryImage);
		setupFooter(blockData, viewHolder.llFooterBlock);
		setupModeratorToolbar(viewHolder.moderatorFooter, blockData.getActions().getModeratorActions());

		applyBottomPadding();

		initListeners(blockData);

		return this;
	}

	/**
	 * Displays correctly the image if it contains only text/no video link
	 */
	protected void updateImageViewLayoutParamsWhenImageContent() {
		if (!getBlockContent().isVideoContent()) {
			viewHolder.playerVideoView.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			viewHolder.imageView.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			viewHolder.imageView.setAdjustViewBounds(true);
		}
	}

	public void initListeners(MultipleActionBlockData blockData) {
		// The lambda captures this blockData, and each call replaces the earlier click listener,
		// so a rebound holder opens the current block's menu.
		viewHolder.contextualMenuIcon.setOnClickListener(view -> showContextualMenu(view, blockData.getActions().getFeedContextualMenu()));
	}

	//THEME
	@Override
	public TopicBlockCreator themeBlockView() {
		// The title is forced to bold after the superclass theming. Then background, text colour,
		// action icon tint and supplementary tint are applied in that order.
		super.themeBlockView();

		viewHolder.titleView.setTypeface(Typeface.DEFAULT,Typeface.BOLD);

		applyBackgroundColor();
		applyTextColor();
		applyActionIconTintColor();
		applySupplementaryTintColor();
		return this;
	}

	public void applyBackgroundColor() {
		// Any appearance other than Default counts as contrast mode and skips the theme background
		// key entirely.
		boolean isColorModeActivated = contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default;

		if (isColorModeActivated) {
			viewHolder.mainLayout.setBackgroundColor(contrastModeHelper.colorFor(ContrastModeColor.Background3, -1));
		} else {
			// For example, a theme value "#EEEEEE" is passed on as it stands, while a missing or
			// empty value falls back to "#FFFFFF".
			String backgroundColorHex = getThemeColorOrDefault(THEME_BACKGROUND_COLOR_TOPIC_KEY, DEFAULT_WHITE_BACKGROUND_COLOR);
			int color = parseColor(backgroundColorHex, DEFAULT_WHITE_BACKGROUND_COLOR);
			viewHolder.mainLayout.setBackgroundColor(color);
		}
	}

	public void applyTextColor() {
		int textColor = getTextTopicColor();
		applyColorToAllTextViewInTheMainContainer(viewHolder.mainLayout, textColor);
	}

	public String getThemeColorOrDefault(String colorKey, String defaultColor) {
		// Returns the entry's raw text only when hasThemeColor accepts it, so an empty string
		// falls back to the default.
		return hasThemeColor(colorKey) ? getBlockData().getBlockTheme().get(colorKey).asText() : defaultColor;
	}

	public boolean hasThemeColor(String colorKey) {
		return getBlockData().getBlockTheme().has(colorKey) && !getBlockData().getBlockTheme().get(colorKey).asText().isEmpty();
	}

	@Override
	public boolean hasTextColor() {
		// Checks only that the text colour key is present, so an empty value still counts here,
		// unlike in hasThemeColor.
		return getBlockData().getBlockTheme().has(THEME_TEXT_COLOR_TOPIC_KEY);
	}

	public void applyColorToAllTextViewInTheMainContainer(ViewGroup mainContainer, int textColor) {
		int viewCount = mainContainer.getChildCount();
		for (int i = 0; i < viewCount; i++) {
			View v = mainContainer.getChildAt(i);

			if (v instanceof ViewGroup) {
				//For controller Bloc
				boolean isController = v.getId() == R.id.llInnerBlocks;
				//For Attachments
				boolean isAttachments = v.getId() == R.id.llAttachments;
				//For moderator footer
				boolean isModFooter = v.getId() == R.id.llModeratorFooter;

				// Inner blocks, attachments and the moderator footer are matched by view id and
				// never descended into, so their text keeps its own colours.
				if (!isController && !isAttachments && !isModFooter) {
					ViewGroup innerView = (ViewGroup) v;
					if (innerView.getChildCount() > 0) {
						applyColorToAllTextViewInTheMainContainer(innerView, textColor);
					}
				}
			}

			if (v instanceof TextView) {
				((TextView) v).setTextColor(ColorStateList.valueOf(textColor));
			}
		}
	}

	public void applyActionIconTintColor() {
		// Tints the image views inside both action rows and the footer; each call does nothing
		// when no icon colour is themed.
		applyColorToAllImageViewInTheContainer(viewHolder.mLeftActions);
		applyColorToAllImageViewInTheContainer(viewHolder.mRightActions);
		applyColorToAllImageViewInTheContainer(viewHolder.llFooterBlock);
	}

	public void applySupplementaryTintColor() {
		int textColor = getTextTopicColor();
		viewHolder.supplementaryImage.setColorFilter(textColor);
	}

	public void applyColorToAllImageViewInTheContainer(ViewGroup rootGroup) {
		// hasThemeColor is checked again at every recursion level, and the hex is read again for
		// each image view found. With a non-empty icon_color, every ImageView gets that colour
		// filter.
		if(hasThemeColor(THEME_ICON_COLOR_TOPIC_KEY)) {
			int childNum = rootGroup.getChildCount();
			for (int i = 0; i < childNum; i++) {
				View v = rootGroup.getChildAt(i);
				if (v instanceof ViewGroup) {
					ViewGroup innerView = (ViewGroup) v;
					applyColorToAllImageViewInTheContainer(innerView);
				}

				if (v instanceof ImageView) {
					String iconColorHex = getThemeColorOrDefault(THEME_ICON_COLOR_TOPIC_KEY, DEFAULT_TRANSPARENT_BACKGROUND_COLOR);
					((ImageView) v).setColorFilter(parseColor(iconColorHex, DEFAULT_TRANSPARENT_BACKGROUND_COLOR));
				}
			}
		}
	}

}
