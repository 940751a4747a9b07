/*
 * A NestedScrollView that adds no behaviour; its two constructors let code and layout XML create
 * it.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;

public class NestedScrollContainer extends androidx.core.widget.NestedScrollView {
    public NestedScrollContainer(Context context) {
        super(context);
    }

    public NestedScrollContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
