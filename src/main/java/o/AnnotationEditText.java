/*
 * AppCompatEditText with only the XML-inflation constructor; it adds no behaviour of its own.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class AnnotationEditText extends androidx.appcompat.widget.AppCompatEditText {
    public AnnotationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
