/*
 * A LinearLayout under its own name. Both constructors forward to the superclass, and nothing is
 * overridden.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

public class ButtonContainer extends android.widget.LinearLayout {
    public ButtonContainer(Context context) {
        super(context);
    }

    public ButtonContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
