/*
 * A FrameLayout with no added behaviour, constructible in code or from layout XML through its two
 * constructors.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class LivePlayerView extends android.widget.FrameLayout {
    public LivePlayerView(Context context) {
        super(context);
    }

    public LivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
