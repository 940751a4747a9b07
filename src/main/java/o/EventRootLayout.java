/*
 * A FrameLayout subclass that adds nothing; both constructors only pass to the superclass, so it
 * can be inflated from layout XML.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class EventRootLayout extends android.widget.FrameLayout {
    public EventRootLayout(Context context) {
        super(context);
    }

    public EventRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
