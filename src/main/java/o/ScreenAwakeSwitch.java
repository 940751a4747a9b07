/*
 * A SwitchCompat adding nothing of its own; the two constructors let it be built in code or
 * inflated from layout XML.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class ScreenAwakeSwitch extends androidx.appcompat.widget.SwitchCompat {
    public ScreenAwakeSwitch(Context context) {
        super(context);
    }

    public ScreenAwakeSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
