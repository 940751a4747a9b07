package o;

import android.text.style.StrikethroughSpan;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

final class VitalObserver$3 implements SpanFactory {
   @Override
   public final Object getSpans(MarkwonConfiguration configuration, RenderProps context) {
      return new StrikethroughSpan();
   }
}
