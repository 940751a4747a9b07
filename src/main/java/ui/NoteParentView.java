/*
 * A FrameLayout container whose only code is the two constructors, both passed to the base class.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

public class NoteParentView extends android.widget.FrameLayout {
    public NoteParentView(Context context) {
        super(context);
    }

    public NoteParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
