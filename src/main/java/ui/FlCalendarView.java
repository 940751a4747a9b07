package ui;

import android.content.Context;
import android.util.AttributeSet;

public class FlCalendarView extends android.widget.FrameLayout {
    public FlCalendarView(Context context) {
        super(context);
    }

    public FlCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
