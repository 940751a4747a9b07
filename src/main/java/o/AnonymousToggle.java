/*
 * AppCompatCheckBox with the code and XML-inflation constructors, each passing straight to the
 * superclass; no added behaviour.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class AnonymousToggle extends androidx.appcompat.widget.AppCompatCheckBox {
    public AnonymousToggle(Context context) {
        super(context);
    }

    public AnonymousToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
