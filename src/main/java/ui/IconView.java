/*
 * An AppCompatImageView under this name. The constructors forward, and nothing about drawing or
 * sizing changes.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

public class IconView extends androidx.appcompat.widget.AppCompatImageView {
    public IconView(Context context) {
        super(context);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
