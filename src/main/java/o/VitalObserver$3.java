package o;

import android.text.style.StrikethroughSpan;

final class VitalObserver$3 implements SpanFactory {
   @Override
   public final Object createSpan(RenderConfiguration configuration, SpanContext context) {
      return new StrikethroughSpan();
   }
}
