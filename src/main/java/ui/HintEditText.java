/*
 * A TextInputEditText subclass that forwards both constructors, so inside a TextInputLayout it
 * acts as the base class does.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

public class HintEditText extends com.google.android.material.textfield.TextInputEditText {
    public HintEditText(Context context) {
        super(context);
    }

    public HintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
