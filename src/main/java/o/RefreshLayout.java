/*
 * A SwipeRefreshLayout subclass with no added behaviour; the two constructors let it be created in
 * code or inflated from XML.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class RefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {
    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
