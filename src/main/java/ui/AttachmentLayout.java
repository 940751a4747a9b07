/*
 * A FrameLayout subclass that adds nothing; layout inflation calls its attribute-set constructor.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

public class AttachmentLayout extends android.widget.FrameLayout {
    public AttachmentLayout(Context context) {
        super(context);
    }

    public AttachmentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
