/*
 * A CardView with no added behaviour, constructible in code or from layout XML through its two
 * constructors.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class MessageCard extends androidx.cardview.widget.CardView {
    public MessageCard(Context context) {
        super(context);
    }

    public MessageCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
