/*
 * Changes how the pager measures its height while the flag is on. It measures every child it
 * currently holds with no height limit and fixes its own height to the tallest. When the flag is
 * off, measuring is left entirely to ViewPager. The flag starts off and is switched only by the
 * two methods.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager that, when told to, takes the height of its tallest page instead of filling its parent. */
public class WrapContentHeightViewPager extends ViewPager {

    private boolean heightWrapContent;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public void enableHeightWrapContent() {
        heightWrapContent = true;
    }

    public void disableHeightWrapContent() {
        heightWrapContent = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (heightWrapContent) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // An UNSPECIFIED spec of size 0 lets each page report its natural height. Each
                // page is measured against the pager's own width spec.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // EXACTLY pins the pager to the tallest child. With no children, the height is 0. Only
            // pages already added as children are counted.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
