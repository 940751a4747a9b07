/*
 * A Guideline subclass that matches its base apart from the class name, with both constructors
 * forwarding.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

public class GCenterView extends androidx.constraintlayout.widget.Guideline {
    public GCenterView(Context context) {
        super(context);
    }

    public GCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
