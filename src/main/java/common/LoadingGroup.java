/*
 * A ConstraintLayout Group that adds no behaviour, so layout XML can name it.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;

public class LoadingGroup extends androidx.constraintlayout.widget.Group {
    public LoadingGroup(Context context) {
        super(context);
    }

    public LoadingGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
