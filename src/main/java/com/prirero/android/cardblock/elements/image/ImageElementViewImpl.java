/*
 * Builds the Android view for a card image element: a FrameLayout that can hold an image loaded
 * through ImageLoader and, on top of it, a bottom-anchored strip with title and subtitle text.
 * setupView stores the parent view and passes this element's config to a presenter created with
 * this view. The enable/disable and setter methods only record values in fields. getView reads
 * those fields only on its first call to build the container, its margins, the image and the
 * overlay. Later calls return the same container. So setupView and setMargin must run before the
 * first getView, because building reads parent and cardElementMargin.
 */
package com.prirero.android.cardblock.elements.image;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.infiniti.meetings.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import o.DrawableBitmapConverter;
import common.DensityUtils;
import app.ImageLoader;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

/**
 * Keeps every display setting in plain fields until getView builds the widgets, so setters called
 * after the first getView do not change the view that was already built.
 */
public class ImageElementViewImpl extends CardElementImpl<ImageElementConfig> implements ImageElementContract.ImageElementView {

    /**
     * The title margins are in dp and are turned into pixels with DensityUtils.dpToPx each time
     * the overlay is built.
     */
    private static final int TITLE_TEXT_LEFT_MARGIN_DP = 16;
    private static final int TITLE_TEXT_TOP_MARGIN_DP = 8;
    private static final int TITLE_TEXT_RIGHT_MARGIN_DP = 16;
    private static final int TITLE_TEXT_BOTTOM_MARGIN_DP = 4;
    /**
     * A value of 0 is the sentinel for no line cap. Any other value makes initTextLayout cap the
     * title at that many lines and ellipsize it at the end.
     */
    private static final int TITLE_TEXT_MAX_LINES_UNLIMITED = 0;
    /**
     * The subtitle margins mirror the title margins, except that the top and bottom values are
     * swapped, so the two texts sit 4dp + 4dp apart.
     */
    private static final int SUBTITLE_TEXT_LEFT_MARGIN_DP = 16;
    private static final int SUBTITLE_TEXT_TOP_MARGIN_DP = 4;
    private static final int SUBTITLE_TEXT_RIGHT_MARGIN_DP = 16;
    private static final int SUBTITLE_TEXT_BOTTOM_MARGIN_DP = 8;

    private ImageElementContract.ImageElementPresenter imageElementPresenter;

    private FrameLayout mainContainer;
    private LinearLayout imageLayoutPlaceHolder;

    /**
     * These flags default to false, so the image and both texts stay hidden unless their enable
     * method is called.
     */
    private boolean isImageEnabled;
    private boolean isOverlayTitleEnabled;
    private boolean isOverlaySubtitleEnabled;

    private String imageSrc;
    private int imageWidth;
    private int imageHeight;
    /**
     * When this is above 0, the image gets a box this many dp wide and imageWidth is ignored.
     */
    private int imageMaxWidth;
    /**
     * This value is passed straight to RoundedBitmapDrawable.setCornerRadius without dpToPx, so it
     * is taken as pixels, unlike the sizes, which are in dp.
     */
    private int imageCornerRadius;

    /**
     * The default is empty rather than null so that the isEmpty check in addOverlayTextEventually
     * works if no title is ever set. Passing null to setOverlayTitle would make that check throw a
     * NullPointerException.
     */
    private String overlayTitle = "";
    private int titleFontSize;
    private TextElementStyleType titleFontStyle;
    private int titleFontColor;
    /**
     * The default 0 equals TITLE_TEXT_MAX_LINES_UNLIMITED, so titles are uncapped unless a limit
     * is set.
     */
    private int maxNumOfLines;

    private String overlaySubtitle = "";
    private int subtitleFontSize;
    private TextElementStyleType subtitleFontStyle;
    private int subtitleFontColor;

    /**
     * This is a single int color that includes its alpha, and it is applied as the background of
     * the overlay text strip.
     */
    private int overlayColorAndOpacity;

    private int backgroundColor;
    private CardElementMargin cardElementMargin;

    public ImageElementViewImpl() {
        imageElementPresenter = new ImageElementPresenterImpl(this);
    }

    @Override
    public View getView() {
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            initContainer();
            setContainerMarginEventually();
            addImageEventually();
            addOverlayTextEventually();
        }
        return mainContainer;
    }

    /**
     * This assumes the current parent is a ViewGroup, which holds for any view that was added as a
     * child.
     */
    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    public void initContainer() {
        Context context = parent.getContext();

        mainContainer = new FrameLayout(context);
        mainContainer.setId(R.id.cb_image_main_layout);
    }

    /**
     * This reads cardElementMargin without a null check, so setMargin must have been called before
     * the first getView. Each side is given in dp and converted to pixels. For example, a margin
     * of 8 becomes 8 × the density in pixels.
     */
    public void setContainerMarginEventually() {
        parent.getContext();

        LinearLayout.LayoutParams flLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );

        flLayoutParams.setMargins(
                DensityUtils.dpToPx(cardElementMargin.getLeftMargin()),
                DensityUtils.dpToPx(cardElementMargin.getTopMargin()),
                DensityUtils.dpToPx(cardElementMargin.getRightMargin()),
                DensityUtils.dpToPx(cardElementMargin.getBottomMargin())
        );

        mainContainer.setLayoutParams(flLayoutParams);
    }

    private void addImageEventually() {
        if (isImageEnabled) {
            ImageView imageView = initImage();
            mainContainer.addView(imageView);
        }
    }

    /**
     * When imageMaxWidth is above 0, the layout box is imageMaxWidth × imageHeight dp, and
     * FIT_CENTER shows the whole image inside it. Otherwise the box is imageWidth × imageHeight
     * dp, and CENTER_CROP fills it by cutting off the edges. For example, a max width of 300 and a
     * height of 200 gives a 300×200 dp box with the whole image fitted inside. In both cases the
     * box is centered in the frame.
     */
    private ImageView initImage() {
        final Context context = parent.getContext();

        final ImageView imageView = new ImageView(context);
        imageView.setId(R.id.cb_image_image);
        imageView.setAdjustViewBounds(true);
        imageView.setCropToPadding(true);

        FrameLayout.LayoutParams viewLayoutParams;

        if (imageMaxWidth > 0) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            viewLayoutParams = new FrameLayout.LayoutParams(
                    DensityUtils.dpToPx(imageMaxWidth),
                    DensityUtils.dpToPx(imageHeight)
            );
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            viewLayoutParams = new FrameLayout.LayoutParams(
                    DensityUtils.dpToPx(imageWidth),
                    DensityUtils.dpToPx(imageHeight)
            );
        }
        viewLayoutParams.gravity = Gravity.CENTER;

        imageView.setLayoutParams(viewLayoutParams);

        // The listener changes the ImageView only when a corner radius is set. With a radius of 0
        // or less it does nothing.
        ImageLoader.load(imageSrc, imageView, new ImageLoader.LoadingListener() {
            @Override
            public void onLoadingComplete(Drawable profileImageBitmap) {
                // Replace the loaded image with a rounded copy when a corner radius is set
                if (imageCornerRadius > 0) {
                    // The loaded drawable is turned into a bitmap and then wrapped in a
                    // RoundedBitmapDrawable, which replaces whatever the ImageView shows.
                    RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(
                            context.getResources(),
                            DrawableBitmapConverter.drawableToBitmap(profileImageBitmap));

                    roundedDrawable.setCornerRadius(imageCornerRadius);
                    imageView.setImageDrawable(roundedDrawable);
                }
            }
        });
        return imageView;
    }

    /**
     * The strip is added when either text is non-empty, but each TextView also needs its own
     * enable flag. For example, a title of "A" with the title disabled and an empty subtitle adds
     * an empty colored strip.
     */
    private void addOverlayTextEventually() {
        if (!overlayTitle.isEmpty() || !overlaySubtitle.isEmpty()) {
            LinearLayout overlayTextLayout = initTextLayout();
            mainContainer.addView(overlayTextLayout);
        }
    }

    private LinearLayout initTextLayout() {
        Context context = parent.getContext();

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setId(R.id.cb_image_text_layout);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Bottom gravity pins the strip to the bottom edge of the FrameLayout, over the lower part
        // of the image.
        layoutParams.gravity = Gravity.BOTTOM;

        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(overlayColorAndOpacity);

        if (isOverlayTitleEnabled) {
            TextView titleTextView = new TextView(context);
            titleTextView.setId(R.id.cb_image_title_text);
            titleTextView.setText(overlayTitle);
            titleTextView.setGravity(Gravity.CENTER_VERTICAL);
            titleTextView.setTextColor(titleFontColor);
            // TextView.setTextSize(float) treats its value as sp, so the configured font size
            // scales with the user's text-size setting.
            titleTextView.setTextSize(titleFontSize);
            if (maxNumOfLines != TITLE_TEXT_MAX_LINES_UNLIMITED) {
                titleTextView.setMaxLines(maxNumOfLines);
                titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            }

            // Any style other than the three listed falls back to normal. A null style would throw
            // here, so a style must be set whenever the title is enabled. The same holds for the
            // subtitle switch below.
            switch (titleFontStyle) {
                case BOLD:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                case ITALIC:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                default:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
            }

            LinearLayout.LayoutParams titleTextViewLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );

            titleTextViewLayoutParams.setMargins(
                    DensityUtils.dpToPx(TITLE_TEXT_LEFT_MARGIN_DP),
                    DensityUtils.dpToPx(TITLE_TEXT_TOP_MARGIN_DP),
                    DensityUtils.dpToPx(TITLE_TEXT_RIGHT_MARGIN_DP),
                    DensityUtils.dpToPx(TITLE_TEXT_BOTTOM_MARGIN_DP)
            );

            titleTextView.setLayoutParams(titleTextViewLayoutParams);

            linearLayout.addView(titleTextView);
        }

        if (isOverlaySubtitleEnabled) {
            // The subtitle is built like the title, except that it has no line cap, only end
            // ellipsizing, and it uses the subtitle margins.
            TextView subtitleTextView = new TextView(context);
            subtitleTextView.setId(R.id.cb_image_subtitle_text);
            subtitleTextView.setText(overlaySubtitle);
            subtitleTextView.setGravity(Gravity.CENTER_VERTICAL);
            subtitleTextView.setTextColor(subtitleFontColor);
            subtitleTextView.setTextSize(subtitleFontSize);
            subtitleTextView.setEllipsize(TextUtils.TruncateAt.END);

            switch (subtitleFontStyle) {
                case BOLD:
                    subtitleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                case ITALIC:
                    subtitleTextView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    subtitleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                default:
                    subtitleTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
            }

            LinearLayout.LayoutParams subtitleTextViewLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );

            subtitleTextViewLayoutParams.setMargins(
                    DensityUtils.dpToPx(SUBTITLE_TEXT_LEFT_MARGIN_DP),
                    DensityUtils.dpToPx(SUBTITLE_TEXT_TOP_MARGIN_DP),
                    DensityUtils.dpToPx(SUBTITLE_TEXT_RIGHT_MARGIN_DP),
                    DensityUtils.dpToPx(SUBTITLE_TEXT_BOTTOM_MARGIN_DP)
            );

            subtitleTextView.setLayoutParams(subtitleTextViewLayoutParams);

            linearLayout.addView(subtitleTextView);
        }
        return linearLayout;
    }

    @Override
    public CardElementType getElementType() {
        return CardElementType.IMAGE;
    }

    /**
     * The parent must be stored before any getView call, because every builder method takes its
     * Context from parent.
     */
    @Override
    public void setupView(View parentView) {
        this.parent = parentView;

        ImageElementConfig imageElementConfig = getCardElementConfig();
        imageElementPresenter.setup(imageElementConfig);
    }

    @Override
    public void enableImage() {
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
    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    @Override
    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    @Override
    public void setImageMaxWidth(int imageMaxWidth) {
        this.imageMaxWidth = imageMaxWidth;
    }

    @Override
    public void setImageCornerRadius(int imageCornerRadius) {
        this.imageCornerRadius = imageCornerRadius;
    }

    @Override
    public void setOverlayTitle(String title) {
        overlayTitle = title;
    }

    @Override
    public void setOverlayTitleFontSize(int textFontSize) {
        titleFontSize = textFontSize;
    }

    @Override
    public void setOverlayTitleFontStyle(TextElementStyleType textFontStyle) {
        titleFontStyle = textFontStyle;
    }

    @Override
    public void setOverlayTitleFontColor(int textFontColor) {
        titleFontColor = textFontColor;
    }

    /**
     * Passing 0 means no cap, because it matches TITLE_TEXT_MAX_LINES_UNLIMITED.
     */
    @Override
    public void setOverlayTitleMaxNumOfLines(int maxLines) {
        maxNumOfLines = maxLines;
    }

    @Override
    public void enableOverlayTitle() {
        isOverlayTitleEnabled = true;
    }

    @Override
    public void disableOverlayTitle() {
        isOverlayTitleEnabled = false;
    }

    @Override
    public void enableOverlaySubtitle() {
        isOverlaySubtitleEnabled = true;

    }

    @Override
    public void disableOverlaySubtitle() {
        isOverlaySubtitleEnabled = false;
    }

    @Override
    public void setOverlaySubtitle(String subtitle) {
        overlaySubtitle = subtitle;
    }

    @Override
    public void setOverlaySubtitleFontSize(int textFontSize) {
        subtitleFontSize = textFontSize;
    }

    @Override
    public void setOverlaySubtitleFontStyle(TextElementStyleType textFontStyle) {
        subtitleFontStyle = textFontStyle;
    }

    @Override
    public void setOverlaySubtitleFontColor(int textFontColor) {
        subtitleFontColor = textFontColor;
    }

    /**
     * The color's alpha byte controls how much of the image shows through the text strip.
     */
    @Override
    public void setOverlayColorAndOpacity(int colorAndAlpha) {
        overlayColorAndOpacity = colorAndAlpha;
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    /**
     * The margin object is kept by reference and is read only when the container is first built.
     */
    @Override
    public void setMargin(CardElementMargin margin) {
        cardElementMargin = margin;
    }
}
