/*
 * A bare FrameLayout subclass with two forwarding constructors and no overrides, so it lays out
 * like any FrameLayout.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

public class RootFrame extends android.widget.FrameLayout {
    public RootFrame(Context context) {
        super(context);
    }

    public RootFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
