/*
 * Another plain Guideline subclass that takes the same attributes as a Guideline, since nothing is
 * overridden.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

public class CenterGuideView extends androidx.constraintlayout.widget.Guideline {
    public CenterGuideView(Context context) {
        super(context);
    }

    public CenterGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
