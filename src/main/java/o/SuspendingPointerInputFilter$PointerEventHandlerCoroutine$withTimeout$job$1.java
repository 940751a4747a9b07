/*
 * A ConstraintLayout subclass with only the two-argument constructor that XML inflation calls; it
 * adds no behaviour of its own, so all layout comes from the constraints declared on its children.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The root of the video call's participant rows and of the text and voting question rows; its children are laid out by constraints. */
public class SuspendingPointerInputFilter$PointerEventHandlerCoroutine$withTimeout$job$1 extends ConstraintLayout {
    public SuspendingPointerInputFilter$PointerEventHandlerCoroutine$withTimeout$job$1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
