/*
 * Text span that styles its characters through a config callback and, in modes 1 and 2, draws a
 * translucent bar along the bottom of the last line it covers. Measuring and drawing both go
 * through the same applyStyle call with the stored mode, so the measured width matches the drawn
 * text. The leading margin is zero, so the bar is painted without indenting the text.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;

public final class IndentSpan extends MetricAffectingSpan implements LeadingMarginSpan {
    private final VitalFrameCallback callback;
    private final int mode;
    /**
     * The rect and paint are reused on every draw; strokePaint is reset from the incoming paint
     * before each use.
     */
    private final Rect rect = VitalListener.rect();
    private final Paint strokePaint = VitalListener.paint();

    public IndentSpan(VitalFrameCallback enrichedTextConfig, int i) {
        this.callback = enrichedTextConfig;
        this.mode = i;
    }

    @Override // android.text.style.LeadingMarginSpan
    public final int getLeadingMargin(boolean z) {
        return 0;
    }

    @Override // android.text.style.LeadingMarginSpan
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int i, int i2, int i3, int i4, int i5, CharSequence charSequence, int i6, int i7, boolean z, Layout layout) {
        Spanned spanned;
        int i8;
        int i9;
        int i10 = this.mode;
        // Draws only in mode 1 or 2, and only on the line whose end offset i7 equals the span's
        // end, so the bar appears once, under the last line.
        if ((i10 == 1 || i10 == 2) && (charSequence instanceof Spanned) && (spanned = (Spanned) charSequence) != null && spanned.getSpanEnd(this) == i7) {
            // Copying the layout's paint makes the bar start from the current text color.
            this.strokePaint.set(paint);
            VitalFrameCallback config = this.callback;
            // keep the text color, with a fixed translucent alpha
            this.strokePaint.setColor((this.strokePaint.getColor() & 16777215) | 1258291200);
            this.strokePaint.setStyle(Paint.Style.FILL);
            // A negative lineWidth keeps the stroke width copied from the text paint; if that
            // width is 0, no bar is drawn.
            if (config.lineWidth >= 0) {
                this.strokePaint.setStrokeWidth(config.lineWidth);
            }
            float strokeWidth = this.strokePaint.getStrokeWidth();
            if (strokeWidth > 0.0f) {
                // The bar's top is the line bottom minus the width, rounded; for example, a bottom
                // of 100 and a width of 3 give 97.5, which truncates to 97, so the bar is 3 pixels
                // tall.
                int i11 = (int) ((i5 - strokeWidth) + 0.5f);
                // i2 is the paragraph direction: a positive value spans from x (i) to the canvas
                // width, and any other value spans from i minus the canvas width up to i.
                if (i2 > 0) {
                    i9 = canvas.getWidth();
                    i8 = i;
                } else {
                    i8 = i - canvas.getWidth();
                    i9 = i;
                }
                this.rect.set(i8, i11, i9, i5);
                canvas.drawRect(this.rect, this.strokePaint);
            }
        }
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        this.callback.applyStyle(textPaint, this.mode);
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint textPaint) {
        this.callback.applyStyle(textPaint, this.mode);
    }
}
