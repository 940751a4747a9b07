/*
 * A card text element that stores presentation values pushed by its presenter and builds a
 * LinearLayout holding one styled TextView from them. setupView records the parent and runs the
 * presenter, which calls the setters here. getView then builds the container once from the stored
 * values, and later calls detach and return that same container. setupView has to come first:
 * building reads parent, the margin object, the style and the alignment, and these are only
 * assigned through setupView.
 */
package com.prirero.android.cardblock.elements.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.infiniti.meetings.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.helpers.ThemeHelper;

import common.DensityUtils;

public class TextElementViewImpl extends CardElementImpl<TextElementConfig> implements TextElementContract.TextElementView {

    private ThemeHelper themeHelper = ThemeHelper.getOrCreate();

    /**
     * These fields are written only by the presenter's setter calls and are read when getView
     * first builds the widgets.
     */
    private boolean isTextEnabled;
    private String text;
    private int textSizeSp;
    private int textColor;
    private CardElementPosition textPosition;
    private TextElementStyleType textElementStyleType;
    private int maxNumOfLines;
    private int backgroundColor;

    /**
     * Created lazily on the first getView and kept for the object's lifetime.
     */
    private LinearLayout mainContainer;
    private TextElementPresenterImpl textPresenter;
    private CardElementMargin cardElementMargin;


    public TextElementViewImpl() {
        // The presenter is bound to this view at construction, so setupView only has to feed it
        // the config.
        textPresenter = new TextElementPresenterImpl(this);
    }

    @Override
    public void setupView(View parent) {
        // The parent must be set first because building the container later takes its Context from
        // it.
        setParent(parent);
        textPresenter.setup(getCardElementConfig());
    }

    @Override
    public View getView() {
        if (mainContainer != null) {
            // The cached container is detached from its old parent so it can be added again
            // without an IllegalStateException. It is not rebuilt, so setter calls made after the
            // first build do not change it.
            removeViewFromParentEventually();
        } else {
            initContainer();
            setContainerMarginEventually();

            addTextEventually();
        }

        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    public void initContainer() {
        // parent is the field set through setParent in setupView.
        Context context = parent.getContext();

        mainContainer = new LinearLayout(context);
        mainContainer.setId(R.id.cb_text_container);
        mainContainer.setOrientation(LinearLayout.VERTICAL);
    }

    public void setContainerMarginEventually() {
        LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // cardElementMargin must be non-null with all four sides set. The presenter always
        // supplies that, and each Integer is unboxed for dpToPx.
        containerLayoutParams.setMargins(
            DensityUtils.dpToPx(cardElementMargin.getLeftMargin()),
            DensityUtils.dpToPx(cardElementMargin.getTopMargin()),
            DensityUtils.dpToPx(cardElementMargin.getRightMargin()),
            DensityUtils.dpToPx(cardElementMargin.getBottomMargin())
        );
        // add layout params
        mainContainer.setLayoutParams(containerLayoutParams);
    }

    public void addTextEventually() {
        Context context = parent.getContext();

        // With text disabled, the container is still returned with its margins, just empty.
        if (isTextEnabled) {
            TextView textView = new TextView(context);
            textView.setId(R.id.cb_text_text);
            textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setText(text);
            textView.setTextSize(textSizeSp);
            textView.setTextColor(textColor);

            int numLines = maxNumOfLines;
            // Zero, which is the value when the presenter never sets a limit, means unlimited
            // lines. With a limit of 2, text longer than two lines is cut with an ellipsis at the
            // end.
            if (numLines > 0) {
                textView.setMaxLines(numLines);
                textView.setEllipsize(TextUtils.TruncateAt.END);
            }

            // A null style would throw NullPointerException here. The presenter sends NORMAL when
            // the config has no style.
            switch (textElementStyleType) {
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

            // The start and end gravities follow the layout direction, so LEFT and RIGHT swap in
            // right-to-left locales.
            switch (textPosition) {
                case LEFT:
                    textView.setGravity(Gravity.START);
                    break;
                case CENTER:
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    break;
                case RIGHT:
                    textView.setGravity(Gravity.END);
                    break;
                default:
                    textView.setGravity(Gravity.START);
            }

            // add text view to container
            mainContainer.addView(textView);
        }

    }

    @Override
    public void enableText() {
        isTextEnabled = true;
    }

    @Override
    public void disableText() {
        isTextEnabled = false;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void setAlignment(CardElementPosition textPosition) {
        this.textPosition = textPosition;
    }

    @Override
    public void setSize(int textSizeSp) {
        this.textSizeSp = textSizeSp;
    }

    @Override
    public void setColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void setStyle(TextElementStyleType textElementStyleType) {
        this.textElementStyleType = textElementStyleType;
    }

    @Override
    public void setMaxNumOfLines(int maxLines) {
        this.maxNumOfLines = maxLines;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setMargin(CardElementMargin margin) {
        this.cardElementMargin = margin;
    }
}
