/*
 * Implemented by CardElementImpl, whose type decides which concrete view class is read.
 */
package com.prirero.android.cardblock.elements;

import android.view.View;

/** One part of a card block: set up against the card's view first, then asked for its own view. */
public interface CardElement {
    void setupView(View parent);

    View getView();
}
