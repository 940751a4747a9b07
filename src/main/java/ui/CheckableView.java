/*
 * A second AppCompatCheckBox subclass with no additions, which inflates from layouts through its
 * attribute constructor.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

public class CheckableView extends androidx.appcompat.widget.AppCompatCheckBox {
    public CheckableView(Context context) {
        super(context);
    }

    public CheckableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
