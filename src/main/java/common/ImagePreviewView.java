/*
 * A FrameLayout that adds no behaviour; its two constructors let code and layout XML create it.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;

public class ImagePreviewView extends android.widget.FrameLayout {
    public ImagePreviewView(Context context) {
        super(context);
    }

    public ImagePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
