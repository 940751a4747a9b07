/*
 * A container layout whose drawing and opacity go through a CircularRevealHelper, which holds the
 * reveal info, scrim paint and overlay drawable. The helper calls back through superDraw and
 * superIsOpaque to reach the plain layout behavior. That way draw and isOpaque can delegate to it
 * without recursing into themselves.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class CircularRevealView extends ContainerLayout implements CircularRevealWidget {
    private final CircularRevealHelper revealHelper;

    public CircularRevealView(Context context) {
        this(context, null);
    }

    public CircularRevealView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.revealHelper = new CircularRevealHelper(this);
    }

    @Override
    public final void buildRevealCache() {
        this.revealHelper.buildRevealCache();
    }

    @Override
    public final void destroyRevealCache() {
        this.revealHelper.destroyRevealCache();
    }

    @Override
    public void setRevealInfo(CircularRevealWidget.RevealInfo info) {
        this.revealHelper.setRevealInfo(info);
    }

    @Override
    public final CircularRevealWidget.RevealInfo getRevealInfo() {
        return this.revealHelper.getRevealInfo();
    }

    @Override
    public void setCircularRevealScrimColor(int color) {
        // Only the helper's paint changes here, and the invalidate call is what makes the view
        // redraw with the new color.
        this.revealHelper.scrimPaint.setColor(color);
        this.revealHelper.view.invalidate();
    }

    @Override
    public final int getCircularRevealScrimColor() {
        return this.revealHelper.scrimPaint.getColor();
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        // The drawable is only stored here; no bounds or callback are set, and the invalidate call
        // triggers the repaint.
        this.revealHelper.overlayDrawable = drawable;
        this.revealHelper.view.invalidate();
    }

    // The helper is still null while the superclass constructor runs.
    @Override
    public void draw(Canvas canvas) {
        if (this.revealHelper != null) {
            this.revealHelper.draw(canvas);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public final void superDraw(Canvas canvas) {
        // The helper calls this to draw the layout itself; calling draw here instead would loop
        // back into the helper.
        super.draw(canvas);
    }

    @Override
    public boolean isOpaque() {
        // This is guarded for the same reason as draw. The view counts as opaque only when the
        // plain layout is opaque and the helper has no reveal overlay.
        if (this.revealHelper != null) {
            return this.revealHelper.widget.superIsOpaque() && !this.revealHelper.hasRevealOverlay();
        } else {
            return super.isOpaque();
        }
    }

    @Override
    public final boolean superIsOpaque() {
        return super.isOpaque();
    }
}
