/*
 * A FrameLayout under this name, with the code and XML constructors and no added behaviour.
 */
package internal;

import android.content.Context;
import android.util.AttributeSet;

public class BindingRootView extends android.widget.FrameLayout {
    public BindingRootView(Context context) {
        super(context);
    }

    public BindingRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
