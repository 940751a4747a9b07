/*
 * A FrameLayout with only the code and XML-attribute constructors, so layouts can inflate it by
 * class name.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class QuestionCardLayout extends android.widget.FrameLayout {
    public QuestionCardLayout(Context context) {
        super(context);
    }

    public QuestionCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
