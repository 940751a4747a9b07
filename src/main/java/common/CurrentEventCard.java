/*
 * A card view with the code and XML constructors, and no behaviour of its own.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;

public class CurrentEventCard extends androidx.cardview.widget.CardView {
    public CurrentEventCard(Context context) {
        super(context);
    }

    public CurrentEventCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
