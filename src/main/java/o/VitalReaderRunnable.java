/*
 * Makes the text it covers fake-bold, for both drawing and measuring, so that layout widths match
 * the bolder rendered glyphs.
 */
package o;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class VitalReaderRunnable extends MetricAffectingSpan {
   @Override
   public final void updateDrawState(TextPaint paint) {
      paint.setFakeBoldText(true);
   }

   @Override
   public final void updateMeasureState(TextPaint paint) {
      paint.setFakeBoldText(true);
   }
}
