/*
 * Only forwards its two constructors to o.DatadogRumMonitorLambda0, so it looks and acts as that
 * class does.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

/** The agenda's day strip: the day picker o.DatadogRumMonitorLambda0 under the layout's name. */
public class FlCalendarView extends o.DatadogRumMonitorLambda0 {
    public FlCalendarView(Context context) {
        super(context);
    }

    public FlCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
