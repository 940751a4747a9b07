/*
 * Frame layout whose circular reveal behavior lives in a RevealHelper, which every RevealWidget
 * method forwards to. The layout overrides draw and isOpaque to go through the helper, and exposes
 * superDraw and superIsOpaque so the helper can still reach the plain FrameLayout versions without
 * recursing back into these overrides. Scrim color and overlay changes take effect on the next
 * draw, so each setter invalidates the view.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RevealFrameLayout extends FrameLayout implements RevealWidget {
    /**
     * Assigned only after the FrameLayout constructor returns, so any draw or isOpaque call
     * arriving before then sees null.
     */
    private final RevealHelper delegate = new RevealHelper(this);

    public RevealFrameLayout(Context context) {
        this(context, null);
    }

    public RevealFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // o.RevealWidget
    public final void prepareReveal() {
        this.delegate.prepareReveal();
    }

    @Override // o.RevealWidget
    public final void releaseReveal() {
        this.delegate.releaseReveal();
    }

    @Override // o.RevealWidget
    public final RevealWidget.RevealInfo getRevealInfo() {
        return this.delegate.getRevealInfo();
    }

    @Override // o.RevealWidget
    public void setRevealInfo(RevealWidget.RevealInfo revealInfo) {
        this.delegate.setRevealInfo(revealInfo);
    }

    @Override // o.RevealWidget
    public final int getCircularRevealScrimColor() {
        return this.delegate.scrimPaint.getColor();
    }

    @Override // o.RevealWidget
    public void setCircularRevealScrimColor(int i) {
        RevealHelper helper = this.delegate;
        helper.scrimPaint.setColor(i);
        helper.view.invalidate();
    }

    @Override // o.RevealWidget
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        RevealHelper helper = this.delegate;
        helper.overlayDrawable = drawable;
        helper.view.invalidate();
    }

    @Override // android.view.View
    public void draw(Canvas canvas) {
        RevealHelper helper = this.delegate;
        // Falls back to the plain drawing while the helper does not exist yet.
        if (helper != null) {
            helper.draw(canvas);
        } else {
            super.draw(canvas);
        }
    }

    @Override // o.RevealWidget
    public final void superDraw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override // android.view.View
    public boolean isOpaque() {
        RevealHelper helper = this.delegate;
        if (helper != null) {
            // The layout counts as opaque only if FrameLayout says so and no overlay is being
            // drawn on top.
            return helper.widget.superIsOpaque() && !helper.shouldDrawOverlay();
        }
        return super.isOpaque();
    }

    @Override // o.RevealWidget
    public final boolean superIsOpaque() {
        return super.isOpaque();
    }
}
