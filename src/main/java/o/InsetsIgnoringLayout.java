/*
 * A FrameLayout that lets the default handling apply system window insets, but returns false. The
 * insets are then reported as unconsumed, so dispatch can continue to other views.
 */
package o;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class InsetsIgnoringLayout extends FrameLayout {


    /**
     * The three constructors mirror FrameLayout's, covering creation from code and from XML with
     * or without a default style.
     */
    public InsetsIgnoringLayout(Context context) {
        super(context);
    }

    public InsetsIgnoringLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InsetsIgnoringLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /*
     * Lets the default handling apply the insets, but always reports them as not consumed.
     */
    @Override
    protected boolean fitSystemWindows(Rect insets) {
        super.fitSystemWindows(insets);
        return false;
    }
}
