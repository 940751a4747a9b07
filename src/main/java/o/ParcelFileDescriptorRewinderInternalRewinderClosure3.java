/*
 * Touch listener that sets a button's background drawable to a fixed pressed color when a finger
 * goes down. On every other touch action it puts back the button's own background color.
 */
package o;

import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.mixpanel.android.mpmetrics.InAppButton;

final class ParcelFileDescriptorRewinderInternalRewinderClosure3 implements View.OnTouchListener {
    private int color;
    private InAppButton button;
    private GradientDrawable drawable;

    ParcelFileDescriptorRewinderInternalRewinderClosure3(int i, GradientDrawable gradientDrawable, InAppButton inAppButton) {
        this.color = i;
        this.drawable = gradientDrawable;
        this.button = inAppButton;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 0 is a press: show the pressed color, otherwise restore the button's own color.
        if (motionEvent.getAction() == 0) {
            this.drawable.setColor(this.color);
        } else {
            this.drawable.setColor(this.button.getBackgroundColor());
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs after the tint change.
        return false;
    }
}
