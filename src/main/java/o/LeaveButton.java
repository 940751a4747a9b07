/*
 * A MaterialButton with no added behaviour, constructible in code or from layout XML through its
 * two constructors.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class LeaveButton extends com.google.android.material.button.MaterialButton {
    public LeaveButton(Context context) {
        super(context);
    }

    public LeaveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
