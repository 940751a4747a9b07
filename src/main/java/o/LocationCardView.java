/*
 * A CardView with no added behaviour, constructible in code or from layout XML through its two
 * constructors.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class LocationCardView extends androidx.cardview.widget.CardView {
    public LocationCardView(Context context) {
        super(context);
    }

    public LocationCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
