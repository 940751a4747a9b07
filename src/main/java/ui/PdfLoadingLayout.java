/*
 * A FrameLayout that only forwards its constructors, so its children and their visibility come
 * from the layout.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

public class PdfLoadingLayout extends android.widget.FrameLayout {
    public PdfLoadingLayout(Context context) {
        super(context);
    }

    public PdfLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
