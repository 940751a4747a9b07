/*
 * A ConstraintLayout Guideline that adds no behaviour; its two constructors let code and layout
 * XML create it.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;

public class LayoutGuideline extends androidx.constraintlayout.widget.Guideline {
    public LayoutGuideline(Context context) {
        super(context);
    }

    public LayoutGuideline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
