/*
 * Material TextInputEditText with the code and XML-inflation constructors, adding no behaviour of
 * its own.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class BrandingTextInput extends com.google.android.material.textfield.TextInputEditText {
    public BrandingTextInput(Context context) {
        super(context);
    }

    public BrandingTextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
