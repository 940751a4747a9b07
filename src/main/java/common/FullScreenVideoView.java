/*
 * A FrameLayout that adds no behaviour; its (Context, AttributeSet) constructor lets layout XML
 * inflate it.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;

public class FullScreenVideoView extends android.widget.FrameLayout {
    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
