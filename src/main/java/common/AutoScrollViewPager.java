/*
 * A pager that turns its pages on its own through a runnable that reposts itself on the view's
 * handler. startAutoScroll starts the loop after one interval, and stopAutoScroll ends it; the
 * interval is read again at every step.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;

public class AutoScrollViewPager extends androidx.viewpager.widget.ViewPager {
    /** Milliseconds between two automatic page turns. */
    private int interval;

    /** Turns to the next page, back to the first after the last, and schedules the next turn. */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            androidx.viewpager.widget.PagerAdapter adapter = getAdapter();
            // With one page or none there is nothing to turn to, but the step still schedules
            // itself again.
            if (adapter != null && adapter.getCount() > 1) {
                // The modulo wraps around: on page 2 of 3, (2 + 1) % 3 gives 0.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        // Removing the step first keeps repeated starts from queuing several loops side by side.
        removeCallbacks(scrollStep);
        postDelayed(scrollStep, interval);
    }

    public void stopAutoScroll() {
        removeCallbacks(scrollStep);
    }
}
