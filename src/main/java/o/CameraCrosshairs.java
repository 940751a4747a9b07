/*
 * A same-named subclass of common.CameraCrosshairs in this package, forwarding both constructors
 * and changing nothing.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

/** The activation scan screen's crosshair: the scan screen's one. */
public class CameraCrosshairs extends common.CameraCrosshairs {
    public CameraCrosshairs(Context context) {
        super(context);
    }

    public CameraCrosshairs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
