/*
 * A ConstraintLayout Guideline under another name, with both constructors handed straight to
 * Guideline.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

public class CenterGuide extends androidx.constraintlayout.widget.Guideline {
    public CenterGuide(Context context) {
        super(context);
    }

    public CenterGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
