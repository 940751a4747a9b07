/*
 * FrameLayout subclass adding no behaviour; both constructors pass the context and XML attributes
 * straight to FrameLayout.
 */
package views;

import android.content.Context;
import android.util.AttributeSet;

public class PagerContainer extends android.widget.FrameLayout {
    public PagerContainer(Context context) {
        super(context);
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
