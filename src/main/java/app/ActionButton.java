/*
 * A MaterialButton that adds no behaviour; both constructors, one for code and one for inflation
 * with attributes, pass straight to the parent.
 */
package app;

import android.content.Context;
import android.util.AttributeSet;

public class ActionButton extends com.google.android.material.button.MaterialButton {
    public ActionButton(Context context) {
        super(context);
    }

    public ActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
