/*
 * A row of tappable page titles kept in step with a ViewPager. It registers itself as the pager's
 * page change listener, rebuilds every title view on each page selection, and forwards each pager
 * callback to one optional outside listener. Tapping a title moves the pager, whose selection
 * callback then recolours the row.
 */
package com.prirero.android.ui.views.agenda;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TitlePageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    public enum IndicatorStyle { None, Triangle, Underline }

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private float titlePadding;
    /**
     * Both colours are 0 until set, which Android draws as fully transparent text.
     */
    private int textColor;
    private int selectedColor;
    private int footerColor;
    private IndicatorStyle footerIndicatorStyle = IndicatorStyle.None;

    public TitlePageIndicator(Context context) {
        super(context);
    }

    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            // Detaching from the previous pager first keeps a replaced pager from still driving
            // this row; pager itself must be non-null.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        updateTitles();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setTitlePadding(float padding) {
        titlePadding = padding;
        updateTitles();
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTitles();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        updateTitles();
    }

    public void setFooterColor(int color) {
        footerColor = color;
    }

    public void setFooterIndicatorStyle(IndicatorStyle style) {
        footerIndicatorStyle = style;
    }

    private void updateTitles() {
        // Every call discards and recreates all title views, so the cost grows with the page
        // count.
        removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView title = new TextView(getContext());
            CharSequence text = adapter.getPageTitle(i);
            // A null page title still gets a view, keeping one view per page index.
            title.setText(text == null ? "" : text);
            // Padding is truncated to whole pixels, for example 12.7 becomes 12, and is applied on
            // the left and right only.
            title.setPadding((int) titlePadding, 0, (int) titlePadding, 0);
            title.setTextColor(i == current ? selectedColor : textColor);
            // i changes on each pass, so the lambda captures this final copy and keeps its own
            // page index.
            final int page = i;
            title.setOnClickListener(v -> viewPager.setCurrentItem(page));
            addView(title);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Titles are rebuilt before the outside listener runs, so it sees the row already coloured
        // for the new page.
        updateTitles();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
