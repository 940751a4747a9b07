/*
 * Builds a plain View that draws a full-width horizontal divider, using values the presenter
 * pushes in through this class's setters. setupView records the parent and runs the presenter,
 * which fills in thickness, color and margin. On its first call, getView creates the View from
 * those stored values. On later calls it only detaches the existing View from its old parent, so
 * the View can be added again.
 */
package com.prirero.android.cardblock.elements.divider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.infiniti.meetings.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;

import common.DensityUtils;

public class DividerElementViewImpl extends CardElementImpl<DividerElementConfig> implements DividerElementContract.DividerElementView {

    private DividerElementContract.DividerPresenter dividerPresenter;
    private View dividerView;
    private LinearLayout.LayoutParams dividerLayoutParams;

    private CardElementMargin cardElementMargin;
    private int thickness;
    private int backgroundColor;

    public DividerElementViewImpl(){
        // The presenter receives this view and calls back into its setters during setup.
        this.dividerPresenter = new DividerElementPresenterImpl(this);
    }

    @Override
    public View getView() {
        // Values are applied only when the View is first built. A repeated call returns the same
        // View without reapplying thickness, margin or color, so a later setupView does not change
        // a divider that is already built.
        if(dividerView != null)
            removeViewFromParentEventually();
        else {
            initContainer();
            initDividerLayoutAndSetTickness();
            // Needs cardElementMargin, which only setMargin sets, so setupView must have run first
            // or this step dereferences null.
            useDefaultMarginEventually();
            setDividerColor();
        }

        return dividerView;
    }

    @Override
    public void setupView(View viewGroup) {
        // The parent is stored before the presenter runs so that getView can later take its
        // Context from it.
        this.setParent(viewGroup);
        dividerPresenter.setup(getCardElementConfig());
    }

    private void removeViewFromParentEventually() {
        if(dividerView.getParent() != null) {
            ((ViewGroup) dividerView.getParent()).removeView(dividerView);
        }
    }

    public void initContainer() {
        Context context = parent.getContext();
        dividerView = new View(context);
        dividerView.setId(R.id.cb_divider_view);
    }

    public void initDividerLayoutAndSetTickness() {
        Context context = parent.getContext();
        // Width fills the parent; height is the stored thickness passed through
        // DensityUtils.dpToPx, for example the default of 1.
        dividerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(thickness));
        dividerView.setLayoutParams(dividerLayoutParams);
    }

    public void useDefaultMarginEventually() {
        Context context = parent.getContext();
        dividerLayoutParams.setMargins(DensityUtils.dpToPx(cardElementMargin.getLeftMargin()),
                                       DensityUtils.dpToPx(cardElementMargin.getTopMargin()),
                                       DensityUtils.dpToPx(cardElementMargin.getRightMargin()),
                                       DensityUtils.dpToPx(cardElementMargin.getBottomMargin()));
        dividerView.setLayoutParams(dividerLayoutParams);
    }

    public void setDividerColor() {
        dividerView.setBackgroundColor(backgroundColor);
    }

    @Override
    public void setThickness(int thickness) {
        this.thickness = thickness;
    }

    public void setDividerPresenter(DividerElementContract.DividerPresenter dividerPresenter) {
        this.dividerPresenter = dividerPresenter;
    }

    @Override
    public void setBackgroundColor(final int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }

}
