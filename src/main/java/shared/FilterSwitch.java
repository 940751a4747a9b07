/*
 * A SwitchCompat under its own name that passes both constructors through; a layout inflates it
 * with the two-argument one.
 */
package shared;

import android.content.Context;
import android.util.AttributeSet;

public class FilterSwitch extends androidx.appcompat.widget.SwitchCompat {
    public FilterSwitch(Context context) {
        super(context);
    }

    public FilterSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
