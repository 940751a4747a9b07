/*
 * A CardView subclass adding no behaviour; its two constructors allow creation from code and from
 * XML layouts.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class QuestionCardView extends androidx.cardview.widget.CardView {
    public QuestionCardView(Context context) {
        super(context);
    }

    public QuestionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
