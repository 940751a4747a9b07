/*
 * A SwipeRefreshLayout subclass with forwarding constructors, so refreshing and its listener work
 * as in the base class.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

public class SwipeRefreshContainer extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {
    public SwipeRefreshContainer(Context context) {
        super(context);
    }

    public SwipeRefreshContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
