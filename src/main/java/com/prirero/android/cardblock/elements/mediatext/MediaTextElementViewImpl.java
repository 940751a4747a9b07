/*
 * Stores the values the presenter pushes in through the view interface, then builds a horizontal
 * row from them on the first getView and returns that same row afterwards. The row holds an
 * optional image before or after a weighted column of title and subtitle, then an optional side
 * title. Tapping the side title, when its action is enabled, opens a runscript deep link built
 * from the action's path and params. Every view built takes its context from the parent recorded
 * in setupView.
 */
package com.prirero.android.cardblock.elements.mediatext;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.infiniti.meetings.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import java.util.ArrayList;
import java.util.List;

import app.ImageLoader;
import common.DensityUtils;
import o.DrawableBitmapConverter;
import shared.DeepLinkHandler;

/**
 * Card element that shows an image beside a title and subtitle, with a side title at the end of the
 * row. setupView must run before getView: the presenter sets every value read here.
 */
public class MediaTextElementViewImpl extends CardElementImpl<MediaTextElementConfig>
        implements MediaTextElementContract.MediaTextView {

    /**
     * Sets the horizontal gap, in dp, on both sides of the text column. It separates the texts
     * from the image on either side and from the side title.
     */
    private static final int IMAGE_TEXT_SPACING_DP = 8;

    /**
     * Created in the constructor with this view, so presenter and view refer to each other for the
     * element's whole life.
     */
    private final MediaTextElementContract.MediaTextPresenter mediaTextPresenter;

    /**
     * Stays null until the first getView; afterwards it holds the cached row that getView returns.
     */
    private LinearLayout mainContainer;

    private boolean isImageEnabled;
    private String imageSrc;
    private CardElementPosition imagePosition;
    private CardElementShape imageShape;
    /**
     * Width and height are in dp and are converted to pixels when the image is built.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Passed to the rounded drawable as it is, with no dp conversion.
     */
    private int imageCornerRadius;

    private boolean isTitleEnabled;
    private String title;
    private int titleFontSize;
    private int titleColor;
    private TextElementStyleType titleFontStyle;
    /**
     * A value of 0, the default, means no line limit (see initText).
     */
    private int titleMaxNumOfLines;

    private boolean isSubtitleEnabled;
    private String subtitle;
    private int subtitleFontSize;
    private int subtitleColor;
    private TextElementStyleType subtitleFontStyle;
    private int subtitleMaxNumOfLines;

    private boolean isSideTitleEnabled;
    private String sideTitle;
    private int sideTitleColor;
    private int sideTitleFontSize;
    private TextElementStyleType sideTitleFontStyle;
    /**
     * Checked only when the side title is built. The action object itself is read at tap time.
     */
    private boolean isSideTitleActionEnabled;
    private MediaTextElementSideTitleActionImpl sideTitleAction;

    /**
     * getView reads all four sides unboxed, so it needs a margin with every side set.
     */
    private CardElementMargin cardElementMargin;

    public MediaTextElementViewImpl() {
        mediaTextPresenter = new MediaTextElementPresenterImpl(this);
    }

    @Override
    public void setupView(View parentView) {
        // The parent is stored first because getView and every init method take their context from
        // it.
        setParent(parentView);
        // The presenter's calls fill the fields below before any view is built.
        mediaTextPresenter.setup(getCardElementConfig());
    }

    /**
     * Builds the row once; later calls detach and return the same container.
     */
    @Override
    public View getView() {
        // Later calls skip rebuilding, so values changed after the first build never reach the
        // cached row.
        if (mainContainer != null) {
            // The row is detached from its earlier parent so the caller can add it again; addView
            // throws on a view that still has one.
            if (mainContainer.getParent() != null) {
                ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
            }
            return mainContainer;
        }
        Context context = parent.getContext();
        mainContainer = new LinearLayout(context);
        mainContainer.setOrientation(LinearLayout.HORIZONTAL);
        mainContainer.setGravity(Gravity.CENTER_VERTICAL);
        // The row is full width and wraps its height. The config margin is turned from dp into
        // pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(
                DensityUtils.dpToPx(cardElementMargin.getLeftMargin()),
                DensityUtils.dpToPx(cardElementMargin.getTopMargin()),
                DensityUtils.dpToPx(cardElementMargin.getRightMargin()),
                DensityUtils.dpToPx(cardElementMargin.getBottomMargin()));
        mainContainer.setLayoutParams(params);

        // Any position but RIGHT, including null, puts the image first. LEFT gives image, texts,
        // side title; RIGHT gives texts, image, side title.
        boolean imageRight = imagePosition == CardElementPosition.RIGHT;
        if (isImageEnabled && !imageRight) {
            mainContainer.addView(initImage());
        }
        // The text column is added even when title and subtitle are both disabled. Its weight
        // keeps the side title at the row's end.
        mainContainer.addView(initTexts());
        if (isImageEnabled && imageRight) {
            mainContainer.addView(initImage());
        }
        if (isSideTitleEnabled) {
            mainContainer.addView(initSideTitle());
        }
        return mainContainer;
    }

    private ImageView initImage() {
        final Context context = parent.getContext();
        final ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the fixed dp box by cropping rather than letterboxing.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                DensityUtils.dpToPx(imageWidth), DensityUtils.dpToPx(imageHeight)));
        // A circle or a corner radius replaces the loaded image with a rounded copy.
        ImageLoader.load(imageSrc, imageView, new ImageLoader.LoadingListener() {
            @Override
            public void onLoadingComplete(Drawable drawable) {
                // With no circle and no positive radius, the listener returns without touching the
                // view.
                if (imageShape != CardElementShape.CIRCLE && imageCornerRadius <= 0) {
                    return;
                }
                // The drawable is turned into a bitmap because RoundedBitmapDrawable wraps a
                // bitmap.
                RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(
                        context.getResources(), DrawableBitmapConverter.drawableToBitmap(drawable));
                if (imageShape == CardElementShape.CIRCLE) {
                    rounded.setCircular(true);
                } else {
                    // The radius goes in unconverted, as pixels of the drawable. For example, 12
                    // gives a 12 px corner.
                    rounded.setCornerRadius(imageCornerRadius);
                }
                imageView.setImageDrawable(rounded);
            }
        });
        return imageView;
    }

    private LinearLayout initTexts() {
        Context context = parent.getContext();
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        // Width 0 with weight 1 makes the column take all the row width left after the image and
        // the side title.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        // Only left and right margins are set, 8 dp each, converted to pixels; top and bottom are
        // 0.
        params.setMargins(DensityUtils.dpToPx(IMAGE_TEXT_SPACING_DP), 0, DensityUtils.dpToPx(IMAGE_TEXT_SPACING_DP), 0);
        texts.setLayoutParams(params);
        // The title goes above the subtitle, and either can be left out on its own.
        if (isTitleEnabled) {
            texts.addView(initText(R.id.cb_media_text_title, title, titleFontSize, titleColor, titleFontStyle, titleMaxNumOfLines));
        }
        if (isSubtitleEnabled) {
            texts.addView(initText(R.id.cb_media_text_subtitle, subtitle, subtitleFontSize, subtitleColor, subtitleFontStyle,
                    subtitleMaxNumOfLines));
        }
        return texts;
    }

    private TextView initSideTitle() {
        // Max lines is passed as 0, so the side title is never truncated.
        TextView sideTitleView = initText(R.id.cb_media_text_side_title, sideTitle, sideTitleFontSize, sideTitleColor,
                sideTitleFontStyle, 0);
        // Without an enabled action, the side title gets no click listener at all.
        if (isSideTitleActionEnabled) {
            sideTitleView.setOnClickListener(view -> {
                List<String> actionList = new ArrayList<>();
                actionList.add("prirero://runscript?{\"path\":\"" + sideTitleAction.getActionPath() + "\",\"params\":"
                        + sideTitleAction.getActionParams() + "}");
                // The handler takes a list; here it always holds this single link.
                DeepLinkHandler.open(actionList);
            });
        }
        return sideTitleView;
    }

    /** A max line count of 0 leaves the text untruncated. */
    private TextView initText(int id, String text, int sizeSp, int color, TextElementStyleType style, int maxLines) {
        TextView textView = new TextView(parent.getContext());
        textView.setId(id);
        textView.setText(text);
        // The one-argument setTextSize reads the value as sp.
        textView.setTextSize(sizeSp);
        textView.setTextColor(color);
        // Only a positive count caps the lines, and the cut text ends with an ellipsis.
        if (maxLines > 0) {
            textView.setMaxLines(maxLines);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        // A null style is read as NORMAL, so the switch never throws on null. Styles not listed
        // also fall to NORMAL.
        switch (style == null ? TextElementStyleType.NORMAL : style) {
            case BOLD:
                textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
            case ITALIC:
                textView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case BOLD_ITALIC:
                textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;
            default:
                textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                break;
        }
        return textView;
    }

    @Override
    public void enableImage() {
        // This flag and the setters below only store values; nothing is redrawn. They take effect
        // only before the first getView.
        isImageEnabled = true;
    }

    @Override
    public void disableImage() {
        isImageEnabled = false;
    }

    @Override
    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    @Override
    public void setImagePosition(CardElementPosition imagePosition) {
        this.imagePosition = imagePosition;
    }

    @Override
    public void setImageShape(CardElementShape imageShape) {
        this.imageShape = imageShape;
    }

    @Override
    public void setImageWidth(int imageWidthDp) {
        this.imageWidth = imageWidthDp;
    }

    @Override
    public void setImageHeight(int imageHeightDp) {
        this.imageHeight = imageHeightDp;
    }

    @Override
    public void setImageCornerRadius(int imageCornerRadius) {
        this.imageCornerRadius = imageCornerRadius;
    }

    @Override
    public void enableTitle() {
        isTitleEnabled = true;
    }

    @Override
    public void disableTitle() {
        isTitleEnabled = false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setTitleFontSize(int titleFontSizeSp) {
        this.titleFontSize = titleFontSizeSp;
    }

    @Override
    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    @Override
    public void setTitleFontStyle(TextElementStyleType titleFontStyle) {
        this.titleFontStyle = titleFontStyle;
    }

    @Override
    public void setTitleMaxNumOfLines(int maxLines) {
        this.titleMaxNumOfLines = maxLines;
    }

    @Override
    public void enableSubtitle() {
        isSubtitleEnabled = true;
    }

    @Override
    public void disableSubtitle() {
        isSubtitleEnabled = false;
    }

    @Override
    public void setSubTitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void setSubTitleFontSize(int subtitleFontSizeSp) {
        this.subtitleFontSize = subtitleFontSizeSp;
    }

    @Override
    public void setSubTitleColor(int subtitleColor) {
        this.subtitleColor = subtitleColor;
    }

    @Override
    public void setSubTitleFontStyle(TextElementStyleType subtitleFontStyle) {
        this.subtitleFontStyle = subtitleFontStyle;
    }

    @Override
    public void setSubTitleMaxNumOfLines(int maxLines) {
        this.subtitleMaxNumOfLines = maxLines;
    }

    @Override
    public void enableSideTitle() {
        isSideTitleEnabled = true;
    }

    @Override
    public void disableSideTitle() {
        isSideTitleEnabled = false;
    }

    @Override
    public void setSideTitle(String sideTitle) {
        this.sideTitle = sideTitle;
    }

    @Override
    public void setSideTitleColor(int sideTitleColor) {
        this.sideTitleColor = sideTitleColor;
    }

    @Override
    public void setSideTitleFontSize(int sideTitleFontSizeSp) {
        this.sideTitleFontSize = sideTitleFontSizeSp;
    }

    @Override
    public void setSideTitleFontStyle(TextElementStyleType sideTitleFontStyle) {
        this.sideTitleFontStyle = sideTitleFontStyle;
    }

    @Override
    public void enableSideTitleAction() {
        isSideTitleActionEnabled = true;
    }

    @Override
    public void disableSideTitleAction() {
        isSideTitleActionEnabled = false;
    }

    @Override
    public void setSideTitleAction(MediaTextElementSideTitleActionImpl sideTitleAction) {
        this.sideTitleAction = sideTitleAction;
    }

    @Override
    public void setMargin(CardElementMargin margin) {
        // The margin is stored as given, and getView converts each of its four sides.
        this.cardElementMargin = margin;
    }
}
