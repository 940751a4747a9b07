/*
 * A FrameLayout subclass with no added behavior; both constructors forward the context and XML
 * attributes unchanged.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class ElevatedRootLayout extends android.widget.FrameLayout {
    public ElevatedRootLayout(Context context) {
        super(context);
    }

    public ElevatedRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
