/*
 * The pager must be handed over through setViewPager, which registers this container as its
 * page-change listener. Only scroll progress leads to a redraw; selection and state changes are
 * ignored.
 */
package common;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Holds a carousel's pager without clipping it, so the neighbouring pages show beside the current
 * one; it redraws while the pager scrolls so those pages follow.
 */
public class CarouselPagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

    public CarouselPagerContainer(Context context) {
        super(context);
        setClipChildren(false);
    }

    public void setViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs on every scroll frame, so the parts of neighbouring pages that lie outside the
        // pager's bounds are repainted as they move.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
