/*
 * ConstraintLayout Barrier with its code and XML-inflation constructors; it changes nothing in how
 * the barrier behaves.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class BarrierView extends androidx.constraintlayout.widget.Barrier {
    public BarrierView(Context context) {
        super(context);
    }

    public BarrierView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
