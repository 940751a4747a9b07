/*
 * An AppCompatTextView subclass with no added behavior; both constructors forward the context and
 * XML attributes to the superclass.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class CountdownTimerView extends androidx.appcompat.widget.AppCompatTextView {
    public CountdownTimerView(Context context) {
        super(context);
    }

    public CountdownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
