/*
 * A FrameLayout that stores one alreadyRendered flag through its setter; the two constructors let
 * it be made in code or inflated from layout XML.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SplashView extends FrameLayout {
    private boolean alreadyRendered;

    public SplashView(Context context) {
        super(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlreadyRendered(boolean alreadyRendered) {
        this.alreadyRendered = alreadyRendered;
    }
}
