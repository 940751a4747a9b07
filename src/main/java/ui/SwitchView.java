/*
 * A SwitchCompat under another name. Both constructors call the superclass, and nothing else
 * changes.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

public class SwitchView extends androidx.appcompat.widget.SwitchCompat {
    public SwitchView(Context context) {
        super(context);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
