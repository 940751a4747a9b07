/*
 * A FrameLayout subclass whose constructors forward unchanged, so its styling comes from its
 * layout attributes.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

public class ElevatedLayout extends android.widget.FrameLayout {
    public ElevatedLayout(Context context) {
        super(context);
    }

    public ElevatedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
