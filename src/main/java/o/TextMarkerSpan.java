/*
 * Draws a text marker in the leading margin of the span's first line, using a copy of the line's
 * paint. The margin width is the larger of a cached marker width and the style's block margin.
 * measure can fill that cache for every span in a text, and each draw updates it.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

public class TextMarkerSpan implements LeadingMarginSpan {
    private int cachedWidth;
    private final MarkerStyle style;
    private final String text;
    private final Paint markerPaint = SpanBuffers.paint();

    // Caches the measured marker width of every span in the text
    public static void measure(TextView textView, CharSequence charSequence) {
        if (!(charSequence instanceof Spanned)) {
            return;
        }
        Spanned spanned = (Spanned) charSequence;
        TextMarkerSpan[] spans = spanned.getSpans(0, charSequence.length(), TextMarkerSpan.class);
        if (spans != null) {
            Paint paint = textView.getPaint();
            for (TextMarkerSpan span : spans) {
                // Rounds to the nearest pixel by adding 0.5 and truncating, so 12.6 becomes 13.
                span.cachedWidth = (int) (paint.measureText(span.text) + 0.5f);
            }
        }
    }

    public TextMarkerSpan(MarkerStyle style, String text) {
        this.style = style;
        this.text = text;
    }

    @Override // android.text.style.LeadingMarginSpan
    public int getLeadingMargin(boolean first) {
        return Math.max(this.cachedWidth, this.style.blockMargin);
    }

    @Override // android.text.style.LeadingMarginSpan
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence charSequence, int start, int end, boolean first, Layout layout) {
        // Draws only on a first line that starts where this span starts, so a span covering
        // several paragraphs draws its marker once.
        if (!first || !(charSequence instanceof Spanned) || ((Spanned) charSequence).getSpanStart(this) != start) {
            return;
        }
        this.markerPaint.set(paint);
        this.markerPaint.setColor(this.markerPaint.getColor());
        int strokeWidth = this.style.strokeWidth;
        // A zero stroke width keeps the stroke width copied from the line's paint.
        if (strokeWidth != 0) {
            this.markerPaint.setStrokeWidth(strokeWidth);
        }
        float measureText = this.markerPaint.measureText(this.text);
        int markerWidth = (int) (measureText + 0.5f);
        int width = this.style.blockMargin;
        if (markerWidth > width) {
            width = markerWidth;
            // The cache holds the marker width only when the marker is wider than blockMargin.
            // Otherwise it holds 0, and getLeadingMargin falls back to blockMargin.
            this.cachedWidth = markerWidth;
        } else {
            this.cachedWidth = 0;
        }
        // Right-aligns the marker inside the margin. For example, with width 40 and marker 30, dir
        // 1 adds 10, while dir -1 adds (40 - 30) + (-40) = -30.
        if (dir > 0) {
            x += (dir * width) - markerWidth;
        } else {
            x += ((width - markerWidth) + (width * dir));
        }
        canvas.drawText(this.text, x, baseline, this.markerPaint);
    }
}
