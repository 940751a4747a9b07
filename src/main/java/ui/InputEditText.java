/*
 * TextInputEditText under another name, which passes context and attributes straight to the
 * superclass constructors.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

public class InputEditText extends com.google.android.material.textfield.TextInputEditText {
    public InputEditText(Context context) {
        super(context);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
