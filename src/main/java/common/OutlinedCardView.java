/*
 * A MaterialCardView that adds no behaviour; its two constructors let code and layout XML create
 * it.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;

public class OutlinedCardView extends com.google.android.material.card.MaterialCardView {
    public OutlinedCardView(Context context) {
        super(context);
    }

    public OutlinedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
