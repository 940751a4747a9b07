/*
 * A Material TextInputEditText under this name, with the code and XML constructors and no added
 * behaviour.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class ActionEditText extends com.google.android.material.textfield.TextInputEditText {
    public ActionEditText(Context context) {
        super(context);
    }

    public ActionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
