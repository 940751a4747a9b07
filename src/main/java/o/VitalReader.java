/*
 * Draws a faint horizontal rule through the vertical middle of each line it spans, extending from
 * the text start to the canvas edge in the paragraph direction. It takes no margin width, so text
 * is not indented. It reuses one Paint and one Rect per instance, copying the source paint on
 * every draw and taking the rule thickness from MarkerStyle.ruleHeight when that is set.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public final class VitalReader implements LeadingMarginSpan {
   private final Rect bounds = SpanBuffers.rect();
   private final MarkerStyle callback;
   private final Paint paint = SpanBuffers.paint();

   public VitalReader(MarkerStyle callback) {
      this.callback = callback;
   }

   @Override
   public final void drawLeadingMargin(Canvas canvas, Paint sourcePaint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
      // The rule is centred on the line: for example, top 10 and bottom 30 give a centre of 20.
      top += (bottom - top) / 2;
      this.paint.set(sourcePaint);
      MarkerStyle theme = this.callback;
      Paint linePaint = this.paint;
      // Keeps the text's RGB colour but replaces its alpha with 0x19, which is about 10% opacity.
      linePaint.setColor(linePaint.getColor() & 0xffffff | 0x19000000);
      linePaint.setStyle(Paint.Style.FILL);
      int ruleHeight = theme.ruleHeight;
      // A negative ruleHeight leaves the stroke width copied from the source paint.
      if (ruleHeight >= 0) {
         linePaint.setStrokeWidth((float) ruleHeight);
      }

      // Half the stroke width, each step rounded. For example, a width of 3 gives (3 / 2.0) + 0.5
      // = 2, so the rectangle is 4 pixels tall.
      int half = (int) ((int) (this.paint.getStrokeWidth() + 0.5F) / 2.0F + 0.5F);
      int left;
      int right;
      // A positive direction means left-to-right, so the rule runs from x to the right edge.
      // Otherwise it runs from x back across one canvas width.
      if (dir > 0) {
         left = x;
         right = canvas.getWidth();
      } else {
         left = x - canvas.getWidth();
         right = x;
      }

      this.bounds.set(left, top - half, right, top + half);
      canvas.drawRect(this.bounds, this.paint);
   }

   @Override
   public final int getLeadingMargin(boolean first) {
      return 0;
   }
}
