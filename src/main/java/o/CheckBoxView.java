/*
 * An AppCompatCheckBox with only the code and XML-inflation constructors, keeping all of
 * AppCompatCheckBox's behaviour.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class CheckBoxView extends androidx.appcompat.widget.AppCompatCheckBox {
    public CheckBoxView(Context context) {
        super(context);
    }

    public CheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
