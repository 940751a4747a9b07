/*
 * A Material TextInputEditText under its own class name that adds no behaviour; both constructors
 * only pass to the superclass.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class EmailEditText extends com.google.android.material.textfield.TextInputEditText {
    public EmailEditText(Context context) {
        super(context);
    }

    public EmailEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
