/*
 * A second SwipeRefreshLayout subclass that matches the base apart from its name, with both
 * constructors passing straight to it.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

public class SwipeRefreshView extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {
    public SwipeRefreshView(Context context) {
        super(context);
    }

    public SwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
