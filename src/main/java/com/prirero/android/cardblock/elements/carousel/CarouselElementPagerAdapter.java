/*
 * Supplies a ViewPager with one page per card creator. Each page's view comes from its creator, is
 * detached from any earlier parent, sized, and added to the pager. The view itself is the page
 * object, so isViewFromObject compares it and destroyItem removes it. Width and height come from
 * the two setters and are read each time a page is made or measured.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.prirero.android.cardblock.CardBlockCreator;

import java.util.List;

import common.DensityUtils;

/**
 * Pages of a carousel: one child card each, built and themed when its page is first made. A card
 * takes cardWeight of the pager's width, and cardHeight dp when that is positive.
 */
public class CarouselElementPagerAdapter extends PagerAdapter {

    /**
     * Holds one creator per page, in page order. getCount is its size.
     */
    private final List<CardBlockCreator> blockCreators;
    /**
     * Holds the fraction of the pager width that every page takes. It stays 0 until setCardWeight
     * is called.
     */
    private double cardWeight;
    private int cardHeight;

    public CarouselElementPagerAdapter(List<CardBlockCreator> blockCreators) {
        this.blockCreators = blockCreators;
    }

    public void setCardWeight(double cardWeight) {
        this.cardWeight = cardWeight;
    }

    public void setCardHeight(int cardHeight) {
        this.cardHeight = cardHeight;
    }

    @Override
    public int getCount() {
        return blockCreators.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        CardBlockCreator creator = blockCreators.get(position);
        // Setup and theming of the card view are handed to the lazy data load as its callback
        // rather than run here directly.
        creator.loadLazyBlockData(() -> creator.setupBlockView().themeBlockView());
        View cardView = creator.viewHolder.getBlockView();
        // A creator keeps the same view, so a page made again can find it still attached. A view
        // can have only one parent, and addView would throw without this detach.
        if (cardView.getParent() != null) {
            ((ViewGroup) cardView.getParent()).removeView(cardView);
        }
        // A positive height is in dp and is converted to pixels; anything else wraps content. For
        // example, cardHeight 120 gives dpToPx(120), and 0 gives WRAP_CONTENT.
        cardView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                cardHeight > 0 ? DensityUtils.dpToPx(cardHeight) : ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(cardView);
        return cardView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        // Every page reports the same fraction. With cardWeight 0.5, two cards fit side by side
        // across the pager.
        return (float) cardWeight;
    }
}
