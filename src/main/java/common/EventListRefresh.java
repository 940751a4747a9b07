/*
 * A swipe-to-refresh layout with the code and XML constructors, and no behaviour of its own.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;

public class EventListRefresh extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {
    public EventListRefresh(Context context) {
        super(context);
    }

    public EventListRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
