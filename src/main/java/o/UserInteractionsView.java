/*
 * A FrameLayout subclass that passes the code and XML-inflation constructors to the superclass and
 * adds no behaviour.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class UserInteractionsView extends android.widget.FrameLayout {
    public UserInteractionsView(Context context) {
        super(context);
    }

    public UserInteractionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
