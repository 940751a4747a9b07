/*
 * An AppCompat text view with no added behaviour; its two constructors let it be built in code or
 * inflated from layout XML.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class LabelView extends androidx.appcompat.widget.AppCompatTextView {
    public LabelView(Context context) {
        super(context);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
