/*
 * Touch listener that hands every event to o.ScanNavView.handleTouch and returns its result as the
 * consumed flag.
 */
package app;

import android.view.MotionEvent;
import android.view.View;

public final class TouchForwardingListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return o.ScanNavView.handleTouch(motionEvent);
    }
}
