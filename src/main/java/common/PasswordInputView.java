/*
 * A TextInputEditText that adds no behaviour; its two constructors let both code and layout XML
 * create it.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;

public class PasswordInputView extends com.google.android.material.textfield.TextInputEditText {
    public PasswordInputView(Context context) {
        super(context);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
