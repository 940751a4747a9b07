/*
 * Forwards touches outside a dialog's content area to Dialog.onTouchEvent, which may then cancel
 * the dialog. Touches inside the content are left to normal handling.
 */
package o;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DismissOnOutsideTouchListener implements View.OnTouchListener {
    private final Dialog dialog;
    /**
     * Offset of the content within the touched view, taken from the rect passed in.
     */
    private final int left;
    private final int top;
    private final int slop;

    public DismissOnOutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        left = rect.left;
        top = rect.top;
        slop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        View content = view.findViewById(android.R.id.content);
        int contentLeft = left + content.getLeft();
        int contentTop = top + content.getTop();
        RectF pageRect = new RectF(contentLeft, contentTop, contentLeft + content.getWidth(), contentTop + content.getHeight());
        // Returning false lets touches inside the content reach their views.
        if (pageRect.contains(event.getX(), event.getY())) {
            return false;
        }
        MotionEvent motionEvent2 = MotionEvent.obtain(event);
        // An ACTION_UP (1) copy becomes ACTION_OUTSIDE (4).
        if (event.getAction() == 1) {
            motionEvent2.setAction(4);
        }
        // Before API 28 the copy becomes ACTION_DOWN at a point one pixel beyond the slop, for
        // example (-17, -17) when slop is 16.
        if (Build.VERSION.SDK_INT < 28) {
            motionEvent2.setAction(0);
            float f = -slop - 1;
            motionEvent2.setLocation(f, f);
        }
        view.performClick();
        return dialog.onTouchEvent(motionEvent2);
    }
}
