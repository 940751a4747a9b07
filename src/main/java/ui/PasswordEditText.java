/*
 * Only forwards its constructors to TextInputEditText, so input type and hints come from its
 * layout attributes.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

public class PasswordEditText extends com.google.android.material.textfield.TextInputEditText {
    public PasswordEditText(Context context) {
        super(context);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
